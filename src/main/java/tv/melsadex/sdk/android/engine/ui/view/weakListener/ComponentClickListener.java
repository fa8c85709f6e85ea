/*
 * Click listener that holds the ad view listener only weakly, so a view keeping this click handler
 * does not keep that listener reachable.
 */
package tv.melsadex.sdk.android.engine.ui.view.weakListener;

import android.support.annotation.NonNull;
import android.view.View;

import java.lang.ref.WeakReference;

import tv.melsadex.sdk.android.engine.ui.view.AdView;

public abstract class ComponentClickListener implements View.OnClickListener {

    private final WeakReference<AdView.Listener> listenerRef;

    public ComponentClickListener(AdView.Listener referencedListener) {
        listenerRef = new WeakReference<>(referencedListener);
    }

    @Override
    public void onClick(View v) {
        AdView.Listener listener = listenerRef.get();
        // A click arriving after the listener has been garbage-collected is dropped without
        // calling the subclass.
        if (listener != null) {
            onComponentClick(v, listener);
        }
    }

    public abstract void onComponentClick(View v, @NonNull AdView.Listener listener);
}
