/*
 * Hears how a payment ended: the channel route reports success, failure or cancel; the
 * server-chosen pay page reports onPayFinished with its code and message.
 */
package mobi.zendanix.integrate.game;

public interface GameSDKPaymentListener {
    void onPaySuccess();

    void onPayFailed(int errorCode, String errorMessage);

    void onPayCancel();

    void onPayFinished(int errorCode, String errorMessage);
}
