/*
 * Shows the splash layout for one second, then opens the index screen and finishes, so back does
 * not return here. setUp is static so any context can run it.
 */
package br.vellerex.taro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;

/**
 * Splash screen: sets up analytics and ads, then opens the index.
 */
public class TaroActivity extends BaseActivity implements Runnable {

	public static final String FLURRY = "YOUR_FLURRY_API_KEY";
	public static final String ADMOB = "YOUR_ADMOB_ID";
	public static final int MELSADEX = 0; // Melsadex placement id placeholder
	public static final String LOG = "TARO";

	public static void setUp(final Context context) {

		
		// Log output and uncaught-exception capture are on, and a session continues if the app
		// comes back within 10 ms.
		new FlurryAgent.Builder().withLogEnabled(true).withCaptureUncaughtExceptions(
				true).withContinueSessionMillis(10L).build(context, FLURRY);
		MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);
		setUp(this);

		// The activity posts itself as the Runnable, so run fires on the main thread after 1000
		// ms.
		new Handler().postDelayed(this, 1000);
	}

	@Override
	public void run() {
		startActivity(new Intent(getApplicationContext(), IndiceActivity.class));
		finish();
	}
}
