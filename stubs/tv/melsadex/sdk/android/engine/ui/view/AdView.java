// Stand-in for the Melsadex ad SDK's ad view: an ad service, not rebuilt here. load() refreshes the
// ad targeting through this project's PlayServicesManager, as the SDK's engine does before it asks
// for an ad; with no ad server to ask, it then reports the failure to its listener.
package tv.melsadex.sdk.android.engine.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.melsadex.sdk.android.AdFailedReason;
import tv.melsadex.sdk.android.engine.web.playservices.PlayServicesManager;

public class AdView extends FrameLayout {

    private Listener listener;
    private int pid;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void load() {
        new PlayServicesManager(getContext()).refresh(false);
        if (listener != null) {
            listener.onAdFailedToLoad(new AdFailedReason("No ad server for placement " + pid));
        }
    }

    public void clean() {
        listener = null;
    }

    public interface Listener {
        void onAdFailedToLoad(AdFailedReason adFailedReason);
    }
}
