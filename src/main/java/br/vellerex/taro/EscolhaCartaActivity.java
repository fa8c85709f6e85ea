/*
 * Shows two image buttons that slide in from the right in an endless loop, the second one running
 * half a second behind the first.
 */
package br.vellerex.taro;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

public class EscolhaCartaActivity extends BaseActivity {

    private ImageButton button;
	private ImageButton button2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.escolha_carta);
	     
	     button = (ImageButton) findViewById(R.id.escolhaCartaImageButton1);
	     button2 = (ImageButton) findViewById(R.id.escolhaCartaImageButton2);
	     // RESTART replays the slide from its start on each repeat instead of reversing it.
	     Animation a = AnimationUtils.loadAnimation(EscolhaCartaActivity.this, R.anim.slide_in_right);
	     a.setRepeatMode(Animation.RESTART);
         a.setRepeatCount(Animation.INFINITE);
         button.startAnimation(a);
                 
	     // A separate Animation instance is needed because the start offset set below must apply
	     // to the second button only.
	     Animation a2 = AnimationUtils.loadAnimation(EscolhaCartaActivity.this, R.anim.slide_in_right);
	     a2.setRepeatMode(Animation.RESTART);
         a2.setRepeatCount(Animation.INFINITE);
         a2.setStartOffset(500);
         button2.startAnimation(a2);
	}
	
}
