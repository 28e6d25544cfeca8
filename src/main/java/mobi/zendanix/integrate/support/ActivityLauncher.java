/*
 * Starts an activity for a result, limited to the caller's own package, with the action from
 * IntentActions.getAction(1) and the given data and url as extras.
 */
package mobi.zendanix.integrate.support;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
	public static final String USER_INFO_KEY = "user_info_key";
	
	public static final int REQUEST_CODE = 0x38f;
	public static final int REQUEST_CODE_ALT = 0x1ff;
	
	public static String pendingMessage = "";
	
	public static void launchForResult(Activity activity,String data,String url){
		Intent intent = new Intent();
		intent.setAction(IntentActions.getAction(1));
		// Setting the package means only the caller's own app can handle this intent.
		intent.setPackage(activity.getPackageName());	
		intent.putExtra("data",data);
		intent.putExtra("url",url);
		// The result comes back to the activity's onActivityResult tagged with REQUEST_CODE.
		activity.startActivityForResult(intent,REQUEST_CODE);
	}
}
