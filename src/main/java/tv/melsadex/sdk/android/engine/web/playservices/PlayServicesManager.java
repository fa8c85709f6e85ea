/*
 * Keeps the advertising ID, the limit-ad-tracking flag and the location in static fields shared by
 * all instances, and refreshes them on demand. refresh starts an AdvertisingInfoTask only when no
 * ID is stored. It starts a LocationCollector only when no location is stored and the call is not
 * muted. Both report back through the callbacks here, which write the static fields.
 */
package tv.melsadex.sdk.android.engine.web.playservices;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import tv.melsadex.logger.ConsoleLog;

public class PlayServicesManager implements AdvertisingInfoTask.Listener, LocationListener {

    private Context context;
    /**
     * A null or empty value means not yet known and makes the next refresh look it up.
     */
    public static String advertisingId;
    public static String location;
    public static Boolean limitAdTracking = false;

    @Nullable
    private OnAdvertisingIdAvailableListener advertisingIdListener;

    public PlayServicesManager(Context context) {
        this.context = context;
    }

    public void setOnAdvertisingIdAvailableListener(@Nullable OnAdvertisingIdAvailableListener advertisingIdListener) {
        this.advertisingIdListener = advertisingIdListener;
    }

    public void refresh(boolean muted) {
        // Perform advertisingId retrieval
        // A failed lookup stores "", so the next refresh retries it.
        if (TextUtils.isEmpty(advertisingId)) {
            new AdvertisingInfoTask(this).execute(context);
        } else if (advertisingIdListener != null) {
            advertisingIdListener.onAdvertisingIdAvailable(advertisingId, limitAdTracking);
        }
        // And location one
        if (muted) {
            // Muting clears any stored location and skips the lookup.
            location = "";
        } else {
            if (TextUtils.isEmpty(location)) {
                requestLocation(context);
            }
        }
    }

    private void requestLocation(Context context) {
        try {
            new LocationCollector(this).requestLocation(context);
        } catch (NoClassDefFoundError e) {
            onLocation(false, "No play services");
        }
    }

    @Override
    public void onLocation(boolean success, String message) {
        if (success) {
            PlayServicesManager.location = message;
            ConsoleLog.i("PlayServicesManager", "Location received : " + location);
        } else {
            ConsoleLog.d("PlayServicesManager", "Fail to retrieve location");
            location = "";
        }
    }

    @Override
    public void onAdvertisingInfo(String advertisingId, boolean limitAdTracking) {
        PlayServicesManager.advertisingId = advertisingId;
        PlayServicesManager.limitAdTracking = limitAdTracking;

        if (advertisingIdListener != null) {
            advertisingIdListener.onAdvertisingIdAvailable(advertisingId, limitAdTracking);
        }
    }

    public interface OnAdvertisingIdAvailableListener {
        void onAdvertisingIdAvailable(String advertisingId, boolean limitAdTracking);
    }
}
