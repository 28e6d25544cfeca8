/*
 * The server-chosen pay route: send opens the pay page for a result, handleResult hands the page's
 * code and message to the payment listener.
 */
package mobi.zendanix.payment.net.request;

import android.app.Activity;
import android.content.Intent;

import mobi.zendanix.integrate.game.GameSDKPaymentListener;
import mobi.zendanix.integrate.support.ActivityLauncher;
import mobi.zendanix.integrate.support.Logger;

public class PayRequest {
    /**
     * The result code the pay page answers with.
     */
    public static final int RESULT_CODE = 512;
    public static final String CODE = "code";
    public static final String MESSAGE = "message";

    public static void send(Activity activity, String data, String url) {
        ActivityLauncher.launchForResult(activity, data, url);
    }

    public static void handleResult(GameSDKPaymentListener listener, int requestCode, int resultCode,
                                    Intent data) {
        Logger.log("pay page result " + requestCode + "/" + resultCode);
        listener.onPayFinished(data.getIntExtra(CODE, -1), data.getStringExtra(MESSAGE));
    }
}
