// Stand-in for the Melsadex ad SDK's CustomAdView, the ad slot placed in a layout: an ad service,
// not rebuilt here (see engine.ui.view.AdView).
package tv.melsadex.sdk.android;

import android.content.Context;
import android.util.AttributeSet;

import tv.melsadex.sdk.android.engine.ui.view.AdView;

public class CustomAdView extends AdView {

    public CustomAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
