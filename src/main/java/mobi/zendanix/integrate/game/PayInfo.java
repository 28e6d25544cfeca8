/*
 * What the game wants to sell: fee, coin name and ratio, the game server and the cp order id.
 * BaseGameMethod adds the channel's app id before the order is created.
 */
package mobi.zendanix.integrate.game;

public class PayInfo {
    private String appId;
    private String cpOrderId;
    private String userId;
    private String coinName;
    private int totalFee;
    private int ratio;
    private int gameServerId;
    private RoleInfo roleInfo;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(int gameServerId) {
        this.gameServerId = gameServerId;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }
}
