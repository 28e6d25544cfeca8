/*
 * Hears whether the player confirmed or canceled leaving the game.
 */
package mobi.zendanix.integrate.game;

public interface GameSDKExitListener {
    void onExit(int errorCode, String msg);

    void onCancel(int errorCode, String msg);
}
