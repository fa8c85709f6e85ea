/*
 * Turns a view about a vertical axis through a given center point, moving linearly with
 * interpolated time from fromDegrees to toDegrees to give a 3D flip. The Camera is created in
 * initialize, which runs when the animation starts on a view, so initialize must run before
 * applyTransformation.
 */
package br.vellerex.taro;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3DAnimation extends Animation {

        private final float mFromDegrees;
        private final float mToDegrees;
        private final float mCenterX;
        private final float mCenterY;
        /**
         * Not final because it is built in initialize rather than in the constructor.
         */
        private Camera mCamera;

        public Flip3DAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            mCenterX = centerX;
            mCenterY = centerY;
            
        }
        
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) { 
            super.initialize(width, height, parentWidth, parentHeight);     
            // A new Camera on each initialize, so reusing the animation starts from an untouched
            // camera.
            mCamera = new Camera();
        }
        
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = mFromDegrees;                                                        //Começa o angulo de acordo com a propriedade fromDegrees
            // From 0 to 90 degrees at interpolatedTime 0.5, this gives 0 + 90 × 0.5 = 45 degrees.
            float degrees = fromDegrees + ((mToDegrees - fromDegrees) * interpolatedTime);

            // The centers are in the animated view's own pixel coordinates.
            final float centerX = mCenterX;                                                                //So the centers of the image will be rotated
            final float centerY = mCenterY;
            final Camera camera = mCamera;

            final Matrix matrix = t.getMatrix();

            // save and restore bracket the rotation so it does not build up across frames;
            // getMatrix writes the projected rotation into the transformation's matrix.
            camera.save();
            camera.rotateY(degrees);                                                                //Rotate around the Y axis
            camera.getMatrix(matrix);
            camera.restore();

            // The pre-translate moves the center to the origin before the rotation and the
            // post-translate moves it back, so the turn is about (centerX, centerY) rather than
            // the top-left corner.
            matrix.preTranslate(-centerX, -centerY);                                    //This is to give the illusion it's rotating in the center
            matrix.postTranslate(centerX, centerY);
        }
    }
