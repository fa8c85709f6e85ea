// Stand-in for the Melsadex ad SDK's InReadAdView, an ad shown as a list row: an ad service, not
// rebuilt here (see engine.ui.view.AdView).
package tv.melsadex.sdk.android;

import android.content.Context;

import tv.melsadex.sdk.android.engine.ui.view.AdView;

public class InReadAdView extends AdView {

    public InReadAdView(Context context) {
        super(context);
    }
}
