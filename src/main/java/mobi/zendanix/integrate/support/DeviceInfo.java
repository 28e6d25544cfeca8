/*
 * What the statistics and pay requests tell of the device.
 */
package mobi.zendanix.integrate.support;

/**
 * A plain holder filled by DeviceInfoProvider.getDeviceInfo; fields not set there stay null or 0.
 */
public class DeviceInfo {
    private String model;
    private String osVersion;
    /**
     * "none" when there is no active network; otherwise the type name that NetworkInfo reports.
     */
    private String networkType;
    /**
     * In pixels, taken from the display metrics of the context that was passed in.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Holds the ANDROID_ID from DeviceInfoProvider.getDeviceId, which is an empty string when the
     * system returns none.
     */
    private String imei;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
