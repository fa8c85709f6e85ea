/*
 * Shows a screen titled with the deck name whose image toggles a frame animation each time the
 * phone is shaken. The shake detector is built in onCreate around the accelerometer. It is
 * registered in onResume and unregistered in onPause, so readings stop while the screen is in the
 * background. The animando flag remembers whether the animation is running.
 */
package br.vellerex.taro;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import br.vellerex.detector.ShakeDetector;
import br.vellerex.parse.Baralho;

public class PedidoActivity extends BaseActivity {

	private ImageView animacao;
	private Baralho baralho;
	private boolean animando = false;
	private Sensor mAccelerometer;
	private SensorManager mSensorManager;
	private ShakeDetector mShakeDetector;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pedido);

		animacao = (ImageView) findViewById(R.id.pedido);

		animacao.setBackgroundResource(R.drawable.loadinganim);

		// The AnimationDrawable comes from the background set just above, so setBackgroundResource
		// must run before this cast.
		final AnimationDrawable yourAnimation = (AnimationDrawable) animacao
				.getBackground();

		Intent intent = getIntent();

		if (intent != null) {
			baralho = (Baralho) intent.getSerializableExtra("baralho");

			setTitle(baralho.getNome());

			mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
			mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			mShakeDetector = new ShakeDetector(new ShakeDetector.OnShakeListener() {
				
				@Override
				public void onShake() {
			        // Shakes alternate: the first starts the animation, the next stops it, and so
			        // on.
			        if( !animando ){
						yourAnimation.start();
						animando = true;
					}else{
						// Stopping also draws the card back image as the view's foreground over
						// the animation.
						yourAnimation.stop();
						animacao.setImageResource(R.drawable.fundo_carta);
						animando = false;
					}				}
			});
			
			

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:

			onBackPressed();

			return true;

		}
		return super.onOptionsItemSelected(item);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		mSensorManager.registerListener(mShakeDetector, mAccelerometer,	SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(mShakeDetector);
	}
}
