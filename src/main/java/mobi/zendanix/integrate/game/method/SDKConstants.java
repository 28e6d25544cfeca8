/*
 * Holds a single version string constant for the SDK.
 */
package mobi.zendanix.integrate.game.method;

/**
 * 所有关于SDK的一些常量
 */
public class SDKConstants {
	public static final String VERSIONS = "4.7.6";
}
