/*
 * The order that the SDK server created for a payment.
 */
package mobi.zendanix.integrate.model;

public class OrderInfo {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
