/*
 * Hears how a logout ended.
 */
package mobi.zendanix.integrate.game;

public interface GameSDKLogoutListener {
    void onLogoutSuccess();

    void onLogoutFailed(int errorCode, String msg);
}
