/*
 * Shows one card drawn at random from the Baralho in the intent's "baralho" extra and zooms its
 * image in. After a three-second wait it fades in the significado button. Tapping the card image
 * or that button opens DescricaoCartaActivity with the drawn Carta. Back, or the home item,
 * returns to IndiceActivity with CLEAR_TOP instead of popping to the previous screen. Each
 * onResume hides the button and runs the delay again on a background thread, so every return to
 * this screen replays the fade-in.
 */
package br.vellerex.taro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import br.vellerex.parse.Baralho;
import br.vellerex.parse.Carta;

import java.util.List;
import java.util.Random;

@SuppressLint("NewApi")
public class CartaEscolhidaActivity extends BaseActivity {
	
	private Baralho baralho;
	private List<Carta> cartas;
	private Carta carta;
	private ImageButton cartaEscolhida;
	private ImageButton significado;
	private static final String TAG = "Carta Escolhida";
	private Handler handler;
    private Animation fadeInAnimation;
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	     setContentView(R.layout.carta_escolhida);
	     
	     Log.d(TAG, "OnCreate CartaEscolhida Activity.");
	     
	     fadeInAnimation = AnimationUtils.loadAnimation(CartaEscolhidaActivity.this, R.anim.fade_help_in);
	     
	     setTitle("Carta Escolhida");
	     Intent intent = getIntent();	     
	     if(intent != null) {
	    	 // The caller must put a Baralho under "baralho"; without it getCartas throws
	    	 // NullPointerException.
	    	 baralho = (Baralho) intent.getSerializableExtra("baralho");
	    	 cartas  = baralho.getCartas();
	    	 // getNumeroCarta reads cartas, so cartas must be assigned first; with 22 cards it
	    	 // yields an index from 0 to 21.
	    	 carta = cartas.get(getNumeroCarta());	    	 
	     }	
	     
	     cartaEscolhida = (ImageButton) findViewById(R.id.carta_escolhida);	     
         cartaEscolhida.setOnClickListener(new View.OnClickListener() {

        	@Override
            public void onClick(View view) {
        		Log.d(TAG, "Carta clicada.");
            	Intent intent = new Intent(getApplicationContext(),DescricaoCartaActivity.class);
            	intent.putExtra("carta", carta);
            	startActivity(intent);            	
        		// Called right after startActivity so the grow and shrink animations replace the
        		// default transition.
        		overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);            		
            }
         });
         // If the image cannot be loaded, the stack trace is printed and the button keeps the
         // layout's image; tapping it still opens the description.
         try {
	         cartaEscolhida.setImageBitmap(carta.getCarta(getAssets()));
         } catch (Exception e) {
         	e.printStackTrace();
         } 
         Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);         
         //inicia animacao
         cartaEscolhida.startAnimation(animation);
         
         significado = (ImageButton) findViewById(R.id.significado);	    
         significado.setOnClickListener(new View.OnClickListener() {

        	@Override
            public void onClick(View view) {            		
        		Intent intent = new Intent(getApplicationContext(),DescricaoCartaActivity.class);
               	intent.putExtra("carta", carta);
               	startActivity(intent);
               	overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);
            }
         });
	 }
	 
	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, IndiceActivity.class);
		// CLEAR_TOP closes the screens stacked above an existing IndiceActivity, and finish drops
		// this one, so Back lands on the deck list.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();	
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
		
	}

	@Override
	protected void onResume() {		
		super.onResume();
		// Hidden before the delay so the button reappears only through updateUI's fade.
		significado.setVisibility(View.INVISIBLE);
		// Created here on the main thread, so the posted updateUI runs on the UI thread, where
		// views may be changed.
		final Handler myHandler = new Handler();
		Thread myThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Runs on the worker thread, so the three-second sleep never blocks the UI.
				doLongOperation();
				myHandler.post(new Runnable() {
					
					@Override
					public void run() {
						updateUI();						
					}
				});
			}
		});
		myThread.start();
		
	}
	
	@Override
	protected void onDestroy() {		
		super.onDestroy();
		significado.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		significado.setVisibility(View.INVISIBLE);
	}

	private int getNumeroCarta() {
		// Uniform over 0 to size minus one; an empty deck makes nextInt throw
		// IllegalArgumentException.
		return new Random().nextInt(cartas.size());
	}
	public void doLongOperation() {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void updateUI() {
       // Touches views, so it must run on the main thread; onResume reaches it only through the
       // handler.
       significado.startAnimation(fadeInAnimation);
       significado.setVisibility(View.VISIBLE);
    }
}
