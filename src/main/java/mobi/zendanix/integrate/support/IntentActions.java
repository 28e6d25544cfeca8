/*
 * The intent actions of the SDK's own activities; type 1 is the pay page.
 */
package mobi.zendanix.integrate.support;

public class IntentActions {
    public static final String PAY = "mobi.zendanix.payment.action.PAY";

    public static String getAction(int type) {
        return type == 1 ? PAY : null;
    }
}
