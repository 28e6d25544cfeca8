/*
 * Stand-in for the xkyx channel SDK's callback (not the channel's code): what KyGameSdk reports back.
 */
package xinkuai.mobile.framework.callback;

public interface Callback {
    void onInitSuccess();

    void onInitFailed();

    void onLoginSuccess();

    void onLoginCanceled();

    void onLogout();

    void onPaySuccess();

    void onPayFailed();

    void onPayCanceled();

    void onExitSuccess();

    void onExitCanceled();
}
