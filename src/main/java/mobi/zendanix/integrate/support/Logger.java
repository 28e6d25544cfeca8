/*
 * The SDK's one logger: every line goes to the Android log under the tag "zendanix".
 */
package mobi.zendanix.integrate.support;

import android.util.Log;

public class Logger {
    public static final String TAG = "zendanix";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
