/*
 * Hears whether the channel SDK finished initialising.
 */
package mobi.zendanix.integrate.game;

public interface GameSDKInitListener {
    void onInitSuccess();

    void onInitFailed(int errorCode, String errorMessage);
}
