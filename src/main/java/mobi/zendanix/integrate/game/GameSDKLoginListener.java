/*
 * Hears how a login ended: the SDK server's account, a failure with its code, or a cancel.
 */
package mobi.zendanix.integrate.game;

public interface GameSDKLoginListener {
    void onLoginFailed(int errorCode, String msg);

    void onLoginSuccess(UserInfo userInfo);

    void onLoginCancel();
}
