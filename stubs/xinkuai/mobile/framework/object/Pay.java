/*
 * Stand-in for the xkyx channel SDK's payment request (not the channel's code): the fields the
 * adapter sets, printed by toString for the stand-in's log.
 */
package xinkuai.mobile.framework.object;

/**
 * Setters store values unchecked and return this for chaining, and no getters exist, so only
 * toString exposes the fields; unset Strings print as null and an unset buyNum as 0.
 */
public class Pay {
    private String orderId;
    private String productId;
    private String productName;
    private String productDesc;
    private String price;
    private int buyNum;
    private String serverName;
    private String serverID;
    private String roleName;
    private String roleID;
    private String roleLevel;
    private String vip;
    private String coinNum;

    public Pay setOrderId(String orderId) { this.orderId = orderId; return this; }

    public Pay setProductId(String productId) { this.productId = productId; return this; }

    public Pay setProductName(String productName) { this.productName = productName; return this; }

    public Pay setProductDesc(String productDesc) { this.productDesc = productDesc; return this; }

    public Pay setPrice(String price) { this.price = price; return this; }

    public Pay setBuyNum(int buyNum) { this.buyNum = buyNum; return this; }

    public Pay setServerName(String serverName) { this.serverName = serverName; return this; }

    public Pay setServerID(String serverID) { this.serverID = serverID; return this; }

    public Pay setRoleName(String roleName) { this.roleName = roleName; return this; }

    public Pay setRoleID(String roleID) { this.roleID = roleID; return this; }

    public Pay setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; return this; }

    public Pay setVip(String vip) { this.vip = vip; return this; }

    public Pay setCoinNum(String coinNum) { this.coinNum = coinNum; return this; }

    @Override
    public String toString() {
        return "Pay{orderId=" + orderId + ", productId=" + productId + ", productName=" + productName
                + ", productDesc=" + productDesc + ", price=" + price + ", buyNum=" + buyNum
                + ", serverName=" + serverName + ", serverID=" + serverID + ", roleName=" + roleName
                + ", roleID=" + roleID + ", roleLevel=" + roleLevel + ", vip=" + vip + ", coinNum="
                + coinNum + "}";
    }
}
