/*
 * Reads the device: model, Android version, the active network's type, the screen size in pixels
 * and its id. Apps may not read the IMEI since Android 10, so the id is ANDROID_ID.
 */
package mobi.zendanix.integrate.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

public class DeviceInfoProvider {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setModel(Build.MODEL);
        deviceInfo.setOsVersion(Build.VERSION.RELEASE);
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        deviceInfo.setNetworkType(network == null ? "none" : network.getTypeName());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        deviceInfo.setScreenWidth(metrics.widthPixels);
        deviceInfo.setScreenHeight(metrics.heightPixels);
        deviceInfo.setImei(getDeviceId(context));
        return deviceInfo;
    }
}
