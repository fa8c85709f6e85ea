/*
 * Common base for the app's screens: it styles the support action bar on create, starts a Flurry
 * session on each start, and attaches ads to whatever layout the subclass has set. A subclass must
 * call setContentView in its own onCreate, after super.onCreate, so that onStart can find the
 * admobIndice container and melsadex_ad_view. Either view may be absent, and that ad is then
 * skipped. The AdMob banner is built once and kept across restarts, while the Melsadex view is
 * found and loaded again on every start; onDestroy releases both.
 */
package br.vellerex.taro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import tv.melsadex.sdk.android.AdFailedReason;
import tv.melsadex.sdk.android.CustomAdView;
import tv.melsadex.sdk.android.MelsadexListener;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created at most once, on the first onStart whose layout has an admobIndice view.
     */
    private AdView adView;
    private CustomAdView mCustomMelsadexAdView;


    public CustomAdView getCustomMelsadexAdView() {
        return mCustomMelsadexAdView;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.fundo_action_bar));
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, TaroActivity.FLURRY);

        final View adMobIndice = findViewById(R.id.admobIndice);

        // The adView null check keeps a restarted activity from adding a second banner; the
        // container check lets layouts without an ad slot skip it.
        if (adView == null && adMobIndice != null) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("YOUR_AD_UNIT_ID");

            // The admobIndice view must be a ViewGroup, or this cast throws ClassCastException.
            ViewGroup parent = (ViewGroup) adMobIndice;
            parent.addView(adView);
        }

        // Looked up on every start, so getCustomMelsadexAdView returns null until onStart has run.
        mCustomMelsadexAdView = (CustomAdView) findViewById(R.id.melsadex_ad_view);
        if (mCustomMelsadexAdView != null) {
            mCustomMelsadexAdView.setListener(new MelsadexListener() {
                @Override
                public void onAdFailedToLoad(AdFailedReason adFailedReason) {
                    super.onAdFailedToLoad(adFailedReason);
                    // Failures are only printed to standard output; nothing retries the load.
                    System.out.println("adFailedReason = " + adFailedReason.getErrorMessage());
                }
            });
            // Same placement id that BaseListActivity passes to MelsadexAdapter.
            mCustomMelsadexAdView.setPid(88099); //Place your Placement Id here
            mCustomMelsadexAdView.load();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each ad is released only if its view was present, since a layout without one leaves the
        // matching field null.
        if (adView != null) {
            adView.destroy();
        }
        if (getCustomMelsadexAdView() != null) {
            getCustomMelsadexAdView().clean();
        }
    }
}
