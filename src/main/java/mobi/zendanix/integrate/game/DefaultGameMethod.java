/*
 * The channel-independent half of the SDK. applicationInit reads the channel config asset, fills
 * Constants and starts StatReporter; onCreate applies the screen orientation and runs the channel's
 * init, which calls initWithAppId to fill StatReporter's shared EventInfo template. The SDK server
 * turns a channel user into the game's login account (loginWithChannelUser) and a PayInfo into an
 * order (pay, which then calls the channel's channelPay). A channel adapter such as BaseGameMethod
 * supplies init, channelPay, exit and its labels, and overrides the hooks it needs.
 */
package mobi.zendanix.integrate.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import mobi.zendanix.integrate.game.method.SDKConstants;
import mobi.zendanix.integrate.http.HttpCallback;
import mobi.zendanix.integrate.http.HttpRequestTask;
import mobi.zendanix.integrate.http.ResponseParser;
import mobi.zendanix.integrate.model.OrderInfo;
import mobi.zendanix.integrate.stat.EventInfo;
import mobi.zendanix.integrate.stat.StatReporter;
import mobi.zendanix.integrate.support.DeviceInfo;
import mobi.zendanix.integrate.support.DeviceInfoProvider;
import mobi.zendanix.integrate.support.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A subclass must supply init, channelPay, exit, getVersion and both labels. The hooks are login,
 * the lifecycle calls, saveRoleInfo and showFloatButton. State set here (loginAccount,
 * currentRoleInfo) lives on the instance, while orientation and debug are static and shared by
 * every instance.
 */
public abstract class DefaultGameMethod {

    /**
     * The asset applicationInit reads; if it is missing or is not JSON, the config stays empty and
     * both ids become 0.
     */
    public static final String CHANNEL_CONFIG = "channel_config.json";
    public static final String LOGIN_URL = "http://www.sdkhost.example/api/csdk/login";
    public static final String ORDER_URL = "http://www.sdkhost.example/api/csdk/order";

    /**
     * Static, so it must be set before onCreate to take effect; the default 0 is neither portrait
     * nor landscape and leaves the activity's orientation alone.
     */
    private static int screenOrient;
    /**
     * Gates only logDebug; logInfo writes whatever this flag says.
     */
    private static boolean debug;

    protected Context context;
    /**
     * Starts as an empty object, so optInt reads give 0 until applicationInit replaces it.
     */
    protected JSONObject channelConfig = new JSONObject();
    protected Activity currentActivity;
    protected GameSDKInitListener initListener;
    protected GameSDKLoginListener loginListener;
    protected GameSDKLogoutListener logoutListener;
    protected GameSDKPaymentListener payListener;
    protected GameSDKExitListener exitListener;

    private String gameName;
    /**
     * Empty until a login is accepted and again after logout; pay sends it as login_account, and
     * initWithAppId copies its value at that moment into the event template.
     */
    private String loginAccount = "";
    private RoleInfo currentRoleInfo;

    protected DefaultGameMethod(Context context) {
        this.context = context;
    }

    /**
     * 1 is portrait and 2 landscape, as in Configuration.orientation; anything else leaves the
     * activity's own orientation.
     */
    public static void setScreentOrient(int orient) {
        screenOrient = orient;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public abstract String getChannelLabel();

    public abstract String getInnerChannelLabel();

    /**
     * The channel SDK's version.
     */
    public abstract String getVersion();

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameSDKInitListener(GameSDKInitListener listener) {
        initListener = listener;
    }

    public void setGameSDKLoginListener(GameSDKLoginListener listener) {
        loginListener = listener;
    }

    public void setGameSDKLogoutListener(GameSDKLogoutListener listener) {
        logoutListener = listener;
    }

    public void setGameSDKPaymentListener(GameSDKPaymentListener listener) {
        payListener = listener;
    }

    public void setGameSDKExitListener(GameSDKExitListener listener) {
        exitListener = listener;
    }

    /**
     * initWithAppId, pay and the statistics requests read the Constants filled here, so running
     * onCreate first would leave them with 0 and empty strings. optInt gives 0 when a key is
     * missing from the config.
     */
    public void applicationInit(Context context) {
        channelConfig = readChannelConfig(context);
        Constants.ZENDANIX_GAME_ID = channelConfig.optInt("ZENDANIX_GAME_ID");
        Constants.ZENDANIX_PACKET_ID = channelConfig.optInt("ZENDANIX_PACKET_ID");
        Constants.DEVICE_ID = DeviceInfoProvider.getDeviceId(context);
        Constants.APP_VERSION_NAME = getAppVersionName(context);
        // Calls the subclass's getVersion, so that method must not depend on anything onCreate
        // sets up.
        Constants.CHANNEL_SDK_VERSION = getVersion();
        Constants.CHECK_PACKAGE = context.getPackageName();
        StatReporter.init(context);
    }

    /**
     * Reads the whole asset into memory in 1024-byte chunks and parses it as UTF-8 JSON. A read or
     * parse failure is logged and yields an empty object instead of an exception.
     */
    private JSONObject readChannelConfig(Context context) {
        try {
            InputStream in = context.getAssets().open(CHANNEL_CONFIG);
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(text.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            logInfo("channel config " + CHANNEL_CONFIG + " unreadable: " + e);
            return new JSONObject();
        }
    }

    private String getAppVersionName(Context context) {
        try {
            // Looks up this app's own package, so NameNotFoundException is not expected;
            // versionName can still be null if the package declares none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void onCreate(Activity activity) {
        // Configuration.ORIENTATION_PORTRAIT is 1 and ORIENTATION_LANDSCAPE is 2; for example,
        // setScreentOrient(2) requests landscape here. Any other value, including the default 0,
        // skips both branches.
        if (screenOrient == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (screenOrient == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The orientation is requested before the channel's init runs.
        init(activity);
    }

    protected abstract void init(Activity activity);

    /**
     * Fills StatReporter's shared EventInfo template, which later statistics reports change and
     * send.
     */
    protected void initWithAppId(Activity activity, String appId) {
        // The debug line appears only when setDebug(true) was called.
        logDebug("init " + getChannelLabel() + " appId=" + appId);
        EventInfo eventInfo = new EventInfo();
        eventInfo.setGameId(Constants.ZENDANIX_GAME_ID);
        eventInfo.setPackageId(Constants.ZENDANIX_PACKET_ID);
        eventInfo.setPlatform(1);
        eventInfo.setGameName(gameName);
        // Copies loginAccount as it is now, which is empty unless a login has already been
        // accepted.
        eventInfo.setLoginAccount(loginAccount);
        eventInfo.setChannelLabel(getInnerChannelLabel());
        eventInfo.setChannelVersion(Constants.CHANNEL_SDK_VERSION);
        eventInfo.setSdkLabel("csdk");
        eventInfo.setSdkVersion(getZendanixVersion());
        eventInfo.setAppVersion(Constants.APP_VERSION_NAME);
        eventInfo.setDeviceInfo(StatReporter.getInstance().getDeviceInfo());
        // Replaces whatever template StatReporter held, so a second init overwrites the first.
        StatReporter.getInstance().setEventInfo(eventInfo);
    }

    public void onResume(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void login(Activity activity) {
        // The base channelLogin only logs, so a channel must override it to show its own login.
        channelLogin(activity);
    }

    protected void channelLogin(Activity activity) {
        logDebug("channelLogin " + getChannelLabel());
    }

    /**
     * Asks the SDK server for the login account of the channel user; the account, or the refusal,
     * goes to the login listener.
     */
    public void loginWithChannelUser(Activity activity, String appId, String userId, String userName,
                                     String token) {
        // A null RequestClient makes the task create its own. SERVER_ANSWER parses the text, and
        // ServerCallback sorts an accepted answer from a refusal.
        HttpRequestTask<JSONObject> task = new HttpRequestTask<>(activity, null, SERVER_ANSWER,
                new ServerCallback() {
            @Override
            void onAccepted(JSONObject answer) {
                // The callback runs on the main thread; a missing login_account gives an empty
                // string, which the listener still receives as a success.
                loginAccount = answer.optString("login_account");
                UserInfo userInfo = new UserInfo();
                userInfo.setLoginAccount(loginAccount);
                loginListener.onLoginSuccess(userInfo);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                logInfo("login failed: " + errorCode + " " + errorMessage);
                // Gets server refusals with the server's code and msg, and failed or unparsable
                // requests with -1 and the exception text.
                loginListener.onLoginFailed(errorCode, errorMessage);
            }
        });
        try {
            JSONObject json = new JSONObject();
            // With org.json, a null value removes the key, so a null id, name or token is left out
            // of the body instead of being sent as null.
            json.put("app_id", appId);
            json.put("user_id", userId);
            json.put("user_name", userName);
            json.put("token", token);
            json.put("channel_label", getInnerChannelLabel());
            // Returns at once; the answer comes later on the main thread through the callback
            // above.
            task.execute(LOGIN_URL, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void logout(Activity activity) {
        // Clears only local state and makes no request, so onLogoutSuccess is always the outcome.
        loginAccount = "";
        currentRoleInfo = null;
        logoutListener.onLogoutSuccess();
    }

    public void saveRoleInfo(Activity activity, RoleInfo roleInfo) {
        // The base version only logs the role through RoleInfo.toString, and only in debug mode.
        logDebug("saveRoleInfo " + roleInfo);
    }

    public void setCurrentRoleInfo(RoleInfo roleInfo) {
        currentRoleInfo = roleInfo;
    }

    public RoleInfo getCurrentRoleInfo() {
        return currentRoleInfo;
    }

    /**
     * Asks the SDK server to create the order, then hands it to channelPay; a refusal or a failed
     * request reaches the payment listener's onPayFailed.
     */
    public void pay(final Activity activity, final PayInfo payInfo) {
        // Uses the same parser and accept/refuse split as loginWithChannelUser; activity and
        // payInfo are final so the callback can pass them on to channelPay.
        HttpRequestTask<JSONObject> task = new HttpRequestTask<>(activity, null, SERVER_ANSWER,
                new ServerCallback() {
            @Override
            void onAccepted(JSONObject answer) {
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setOrderId(answer.optString("order_id"));
                // channelPay gets the game's PayInfo together with the server's order id, which is
                // an empty string if the answer had no order_id.
                channelPay(activity, payInfo, orderInfo);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                logInfo("order failed: " + errorCode + " " + errorMessage);
                // The same listener method hears both an order the server refused and a request
                // that failed or did not parse.
                payListener.onPayFailed(errorCode, errorMessage);
            }
        });
        try {
            JSONObject json = new JSONObject();
            json.put("app_id", payInfo.getAppId());
            json.put("cp_order_id", payInfo.getCpOrderId());
            json.put("total_fee", payInfo.getTotalFee());
            json.put("ratio", payInfo.getRatio());
            json.put("coin_name", payInfo.getCoinName());
            json.put("game_server_id", payInfo.getGameServerId());
            // Empty when no login has been accepted.
            json.put("login_account", loginAccount);
            json.put("channel_label", getInnerChannelLabel());
            task.execute(ORDER_URL, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected abstract void channelPay(Activity activity, PayInfo payInfo, OrderInfo orderInfo);

    public abstract void exit(Activity activity);

    /**
     * Releases what applicationInit set up, before the process ends.
     */
    public void prepareExit() {
        // Depends on StatReporter.init having run in applicationInit, since it goes through the
        // same instance.
        StatReporter.getInstance().destroy();
    }

    /**
     * The hook for a channel's floating button; a channel without one leaves this as it is.
     */
    public void showFloatButton(Activity activity, boolean isShow) {
        // Logged through logInfo, so the line appears even with debug off.
        logInfo("showFloatButton " + isShow + ": " + getChannelLabel() + " has no float button");
    }

    public String getZendanixVersion() {
        // Also goes into the event template as the SDK version.
        return SDKConstants.VERSIONS;
    }

    public DeviceInfo getDeviceInfo(Activity activity) {
        return DeviceInfoProvider.getDeviceInfo(activity);
    }

    public void logDebug(String msg) {
        if (debug) {
            Logger.log(msg);
        }
    }

    public void logInfo(String msg) {
        Logger.log(msg);
    }

    /**
     * Shared by both requests. Text that is not a JSON object throws JSONException, and
     * HttpRequestTask turns that into onFailure(-1, ...).
     */
    private static final ResponseParser<JSONObject> SERVER_ANSWER = new ResponseParser<JSONObject>() {
        @Override
        public JSONObject parse(String response) throws JSONException {
            return new JSONObject(response);
        }
    };

    /**
     * The SDK server answers {"code":0,...} when it accepts; any other code is a refusal, which
     * reaches onFailure with the server's code and msg.
     */
    private abstract static class ServerCallback implements HttpCallback<JSONObject> {
        @Override
        public void onSuccess(JSONObject answer) {
            // A missing code reads as -1, so an answer without code counts as a refusal. For
            // example, {"code":0,"login_account":"a"} goes to onAccepted, and {"code":3,"msg":"x"}
            // goes to onFailure(3, "x").
            int code = answer.optInt("code", -1);
            if (code == 0) {
                onAccepted(answer);
            } else {
                onFailure(code, answer.optString("msg"));
            }
        }

        /**
         * Called on the main thread, only for answers whose code is 0.
         */
        abstract void onAccepted(JSONObject answer);
    }
}
