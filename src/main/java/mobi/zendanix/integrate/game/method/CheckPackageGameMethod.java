/*
 * Puts a server-side check in front of every payment. pay sends the game, package, account,
 * channel label and SDK version to a check endpoint, and the callback picks the route. Mode 1
 * takes the normal channel flow inherited from BaseGameMethod. Any other mode builds a parameter
 * string, hands it to PayRequest with the pay URL and pay ways from the result, and records a
 * statistics event. The outcome of that second route comes back through onActivityResult.
 */
package mobi.zendanix.integrate.game.method;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.stat.StatReporter;
import mobi.zendanix.integrate.support.ActivityLauncher;
import mobi.zendanix.integrate.support.DeviceInfo;
import mobi.zendanix.integrate.support.ParamUtils;
import mobi.zendanix.net.request.JudgeCallback;
import mobi.zendanix.net.request.JudgeRequest;
import mobi.zendanix.payment.net.request.PayRequest;
import mobi.zendanix.net.request.result.JudgeResult;

public class CheckPackageGameMethod extends BaseGameMethod {
    
    public static final String CHECK_PACKAGE = "http://www.sdkhost.example/api/csdk/check_package";
    private final boolean debugMode = false;

    private String version = "1.0.0";

    protected CheckPackageGameMethod(Context context) {
        super(context);
    }

    @Override
    public void pay(final Activity activity, final PayInfo payInfo) {
        JudgeRequest.send(activity, CHECK_PACKAGE, Constants.ZENDANIX_GAME_ID, Constants.ZENDANIX_PACKET_ID,
                getLoginAccount(), getInnerChannelLabel(), getZendanixVersion(),
                new JudgeCallback() {
                    @Override
                    public void onResult(JudgeResult result) {
                        // Only mode 1 goes to the channel SDK; every other value, including
                        // unexpected ones, takes the server-chosen payment route.
                        if (result.getMode() == JudgeRequest.DEFAULT_MODE) {
                            payDirect(activity, payInfo);
                        } else {
                            sendPayRequest(activity, payInfo, result);
                        }
                    }
                });
    }

    protected void payDirect(Activity activity, PayInfo payInfo) {
        super.pay(activity, payInfo);
    }

    protected void sendPayRequest(Activity activity, PayInfo payInfo, JudgeResult result) {
        String data = "";
        data += ParamUtils.param("device_id", Constants.DEVICE_ID);
        // packet_id and package_id carry the same constant, and user_id and login_account both
        // carry the login account.
        data += ParamUtils.param("packet_id", String.valueOf(Constants.ZENDANIX_PACKET_ID));
        data += ParamUtils.param("package_id", String.valueOf(Constants.ZENDANIX_PACKET_ID));
        data += ParamUtils.param("payway", result.getPayWays());
        data += ParamUtils.param("game_id", String.valueOf(Constants.ZENDANIX_GAME_ID));
        data += ParamUtils.param("game_server_id", String.valueOf(payInfo.getGameServerId()));
        data += ParamUtils.param("cp_order_id", payInfo.getCpOrderId());
        data += ParamUtils.param("user_id", getLoginAccount());
        data += ParamUtils.param("login_account", getLoginAccount());
        data += ParamUtils.param("total_fee", String.valueOf(payInfo.getTotalFee()));
        data += ParamUtils.param("ratio", String.valueOf(payInfo.getRatio()));
        data += ParamUtils.param("coin_name", payInfo.getCoinName());
        data += ParamUtils.param("sdk_version", getZendanixVersion());
        data += ParamUtils.param("app_version", Constants.APP_VERSION_NAME);
        data += ParamUtils.param("channel_version", Constants.CHANNEL_SDK_VERSION);
        data += ParamUtils.param("channel_label", getInnerChannelLabel());
        data += ParamUtils.param("platform", "1");
        DeviceInfo deviceInfo = getDeviceInfo(activity);
        // A missing DeviceInfo sends an empty imei instead of failing.
        data += ParamUtils.param("imei", deviceInfo == null ? "" : deviceInfo.getImei());
        data = data.substring(0, data.length() - 1);
        PayRequest.send(activity, data, result.getPayUrl());
        //报告自定义事件
        try {
            // Changes the shared EventInfo template in StatReporter before reporting it. If
            // StatReporter was never initialised or no template was set, the exception is caught
            // and printed, so the payment request already sent is unaffected.
            StatReporter.getInstance().getEventInfo().setLoginAccount(getLoginAccount());
            StatReporter.getInstance().getEventInfo().setRoleInfo(payInfo.getRoleInfo());
            StatReporter.getInstance().getEventInfo().setEventFlag("csdk_golden");
            StatReporter.getInstance().reportEvent(activity,StatReporter.getInstance().getEventInfo());
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(final Activity activity, final int requestCode,
            final int resultCode, final Intent data) {
        // Request code 911 with result code 512 is the PayRequest result, passed to payListener on
        // the UI thread. If data is null, it is dropped without reaching super. All other results
        // go to BaseGameMethod, which forwards them to the SDK.
        if (requestCode == ActivityLauncher.REQUEST_CODE && resultCode == PayRequest.RESULT_CODE) {
            if (data != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PayRequest.handleResult(payListener, requestCode, resultCode, data);
                    }
                });
            }
        } else {
            super.onActivityResult(activity, requestCode, resultCode, data);
        }

    }

}
