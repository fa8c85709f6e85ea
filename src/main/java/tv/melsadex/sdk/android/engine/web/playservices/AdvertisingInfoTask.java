/*
 * Fetches the advertising ID and the limit-ad-tracking flag from Google Play Services off the main
 * thread and hands them to a listener. The context passed to execute reaches getAdvertisingInfo on
 * the background thread, which returns an ID-and-flag pair. onPostExecute then runs on the main
 * thread and passes that pair through sendResult to the listener.
 */
package tv.melsadex.sdk.android.engine.web.playservices;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import tv.melsadex.logger.ConsoleLog;

class AdvertisingInfoTask extends AsyncTask<Context, Void, Pair<String, Boolean>> {

    private Listener listener;

    public AdvertisingInfoTask(Listener listener) {
        super();

        this.listener = listener;
    }

    protected Pair<String, Boolean> getAdvertisingInfo(Context... contexts) {

        Boolean isLimited = false;
        // Only the first context is used, so execute must be given at least one.
        Context context = contexts[0];
        String id = "";

        // Any failure, including a missing Play Services library, is caught and leaves the
        // defaults, so the listener receives an empty ID and false.
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (adInfo == null) {
                throw new NullPointerException("Unable to retrieve AdvertisingId, null IdInto");
            }
            id = adInfo.getId();
            isLimited = adInfo.isLimitAdTrackingEnabled();
        } catch (Throwable t) {
            // Google Play Services not available on client side
            if ((t instanceof NoClassDefFoundError) || (t instanceof ClassNotFoundException)) {
                ConsoleLog.e("AdvertisingInfoTask", "Google Play Services is not available, did you forget to add it to your dependencies?", t);
            } else {
                ConsoleLog.e("AdvertisingInfoTask", "Exception while getting AdvertisingId", t);
            }
        }

        return new Pair<>(id, isLimited);
    }

    @Override
    protected Pair<String, Boolean> doInBackground(Context... context) {
        return getAdvertisingInfo(context);
    }

    protected void sendResult(Pair<String, Boolean> advertisingInfo) {
        super.onPostExecute(advertisingInfo);
        // A null flag is reported as false.
        boolean limitAdTracking = advertisingInfo.second != null ? advertisingInfo.second.booleanValue() : false;
        listener.onAdvertisingInfo(advertisingInfo.first, limitAdTracking);
    }

    @Override
    protected void onPostExecute(Pair<String, Boolean> advertisingInfo) {
        sendResult(advertisingInfo);
    }

    public interface Listener {
        void onAdvertisingInfo(String advertisingId, boolean limitAdTracking);
    }

}
