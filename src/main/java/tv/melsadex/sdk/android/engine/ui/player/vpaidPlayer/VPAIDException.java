/*
 * Checked exception whose message is always prefixed with "VPAIDException: ".
 */
package tv.melsadex.sdk.android.engine.ui.player.vpaidPlayer;

public class VPAIDException extends Exception {
    public VPAIDException(String message) {
        super("VPAIDException: " + message);
    }
}
