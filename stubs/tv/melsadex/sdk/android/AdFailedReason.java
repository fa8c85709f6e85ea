// Stand-in for the Melsadex ad SDK's AdFailedReason: an ad service, not rebuilt here.
package tv.melsadex.sdk.android;

public class AdFailedReason {

    private final String errorMessage;

    public AdFailedReason(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
