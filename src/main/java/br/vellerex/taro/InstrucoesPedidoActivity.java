/*
 * Shows an animated instruction image for the Baralho in the "baralho" extra and waits for the
 * device to be shaken; a shake opens ListaEscolhaCartaActivity with that deck. The accelerometer
 * listener is registered in onCreate and again in each onResume, and unregistered in onStop.
 * mActivityCount lets only the first shake after each resume start the next screen, so a continued
 * shake does not open several copies; onResume sets it back to zero.
 */
package br.vellerex.taro;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import br.vellerex.listner.ShakeEventListener;
import br.vellerex.parse.Baralho;

public class InstrucoesPedidoActivity extends BaseActivity {

	private ShakeEventListener mSensorListener;
	private SensorManager mSensorManager;
	private ImageView imagemHelp;
	private Baralho baralho;
	/**
	 * Counts screens launched since the last resume; the shake handler acts only while it is zero.
	 */
	private int mActivityCount;
	
	@Override
	protected void onStop() {
		
		// Unregistered before super.onStop so shakes stop launching screens once this one is
		// hidden.
		mSensorManager.unregisterListener(mSensorListener);
		super.onStop();		
	}
	
	@Override
	protected void onResume() {	  
		super.onResume();
		// Zeroed before registering, so the first shake after returning to this screen can launch
		// again.
		mActivityCount = 0;
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);         
	}

	@Override
	protected void onPause() {		
		super.onPause();			
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instrucoes_pedido);
	       
	     imagemHelp = (ImageView) findViewById(R.id.help_cartas);
         Animation animation = AnimationUtils.loadAnimation(InstrucoesPedidoActivity.this, R.anim.fade_help_in);
         imagemHelp.startAnimation(animation);
         
         Intent intent = getIntent();
         if(intent != null) {
        	 baralho = (Baralho) intent.getSerializableExtra("baralho");
        	 // The extra is required: getNome throws NullPointerException when it is missing.
        	 setTitle(baralho.getNome());
         }    
         
		 mSensorListener = new ShakeEventListener();        
	     mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	     mSensorManager.registerListener(mSensorListener,
	                                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
	                                SensorManager.SENSOR_DELAY_UI);   
	     mActivityCount = 0;
	     mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
	         @Override
	         public void onShake() {  
	        	// Incremented before startActivity, so further shakes while the next screen opens
	        	// are ignored.
	        	if(mActivityCount <= 0) {  
	        		 mActivityCount++; 
	        	   	 Intent intent = new Intent(getApplicationContext(),ListaEscolhaCartaActivity.class);
	        	   	 intent.putExtra("baralho", baralho);
	        	   	 startActivity(intent); 
	        	   	 // Called right after startActivity so the slide animations replace the
	        	   	 // default transition.
	        	   	 overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	        	}
	         }
	     });    	
		
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home acts like Back, returning to the screen that opened this one.
			onBackPressed();	
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
		
	}	
	
	@Override
	public void onBackPressed() {	
		super.onBackPressed();		
	}
}
