// Stand-in for the Melsadex ad SDK's MelsadexListener: an ad service, not rebuilt here. Apps
// override what they want to hear of.
package tv.melsadex.sdk.android;

import tv.melsadex.sdk.android.engine.ui.view.AdView;

public class MelsadexListener implements AdView.Listener {

    @Override
    public void onAdFailedToLoad(AdFailedReason adFailedReason) {
    }
}
