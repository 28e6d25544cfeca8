/*
 * Plain data holder for one statistics event. It carries identifiers, version labels, the login
 * account, device and role details, an event flag and a pay type. StatReporter keeps one instance
 * as a shared template. Its reportEvent copies the game name, login account, flag, SDK version,
 * channel label, pay type, device info and role info into the request body. CheckPackageGameMethod
 * overwrites the account, role and flag on that shared instance before each report. All fields
 * start at 0 or null, and no setter checks its input.
 */
package mobi.zendanix.integrate.stat;

import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.support.DeviceInfo;

public class EventInfo {

    private int gameId;
    private int packageId;
    private int platform;
    /**
     * Exposed only through getInnerChannelLabel, since there is no getChannelLabel; reportEvent
     * sends it as CHANNEL_LABEL.
     */
    private String channelLabel;
    private String channelVersion;
    private String sdkLabel;
    private String sdkVersion;
    private String appVersion;
    private String gameName;
    private String loginAccount;
    private DeviceInfo deviceInfo;
    private RoleInfo roleInfo;
    /**
     * Sent as FLAG. When it equals "csdk_golden_type", reportEvent also sends smPayType as
     * PAY_TYPE; CheckPackageGameMethod sets it to "csdk_golden" for its payment reports.
     */
    private String eventFlag;
    private String smPayType;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getInnerChannelLabel() {
        return channelLabel;
    }

    public void setChannelLabel(String channelLabel) {
        this.channelLabel = channelLabel;
    }

    public String getChannelVersion() {
        return channelVersion;
    }

    public void setChannelVersion(String channelVersion) {
        this.channelVersion = channelVersion;
    }

    public String getSdkLabel() {
        return sdkLabel;
    }

    public void setSdkLabel(String sdkLabel) {
        this.sdkLabel = sdkLabel;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public String getEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(String eventFlag) {
        this.eventFlag = eventFlag;
    }

    public String getSmPayType() {
        return smPayType;
    }

    public void setSmPayType(String smPayType) {
        this.smPayType = smPayType;
    }
}
