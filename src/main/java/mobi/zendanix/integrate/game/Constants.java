/*
 * Process-wide values that DefaultGameMethod.applicationInit fills from the channel config and the
 * device; the check, pay and statistics requests read them.
 */
package mobi.zendanix.integrate.game;

public class Constants {
    public static int ZENDANIX_GAME_ID;
    public static int ZENDANIX_PACKET_ID;
    public static String DEVICE_ID = "";
    public static String APP_VERSION_NAME = "";
    public static String CHANNEL_SDK_VERSION = "";
    /**
     * The package name that the check_package request asks about.
     */
    public static String CHECK_PACKAGE = "";
}
