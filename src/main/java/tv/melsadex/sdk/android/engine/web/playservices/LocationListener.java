package tv.melsadex.sdk.android.engine.web.playservices;

public interface LocationListener {
    /**
     * On success the message is "latitude,longitude"; otherwise it is the failure reason.
     */
    void onLocation(boolean success, String message);
}
