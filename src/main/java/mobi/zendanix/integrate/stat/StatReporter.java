/*
 * Sends statistics events as JSON through HttpRequestTask and logs the outcome. One process-wide
 * instance is created by init and fetched by getInstance; destroy drops it, and getInstance then
 * throws until init runs again. The instance holds the context, a lazily cached DeviceInfo and a
 * shared EventInfo template that callers set once, then modify and pass back into reportEvent.
 * reportEvent builds the request body, wires a callback that only logs, and starts the task.
 */
package mobi.zendanix.integrate.stat;

import android.app.Activity;
import android.content.Context;

import mobi.zendanix.integrate.http.HttpCallback;
import mobi.zendanix.integrate.http.HttpRequestTask;
import mobi.zendanix.integrate.model.StatResult;
import mobi.zendanix.integrate.model.request.StatRequest;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.support.DeviceInfo;
import mobi.zendanix.integrate.support.DeviceInfoProvider;
import mobi.zendanix.integrate.support.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatReporter {
    private Context context;
    private DeviceInfo deviceInfo;
    private EventInfo eventInfo;

    private final boolean debugMode = false;

    /**
     * Singleton slot, written by init and destroy and read without synchronisation by getInstance.
     */
    private static StatReporter instance;

    private StatReporter(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two first calls cannot create two instances. Later calls ignore their
     * context and return the existing instance, so the first context passed is the one kept.
     */
    public static synchronized StatReporter init(Context context) {
        if (instance == null) {
            instance = new StatReporter(context);
        }
        return instance;
    }

    public static StatReporter getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException(
                    "You should use getInstance(Context context) to initialize RHGameSDK.");
        }
        return instance;
    }

    public void destroy() {
        // Clearing the static slot makes getInstance throw IllegalArgumentException again;
        // eventInfo stays on the detached object.
        instance = null;
        context = null;
        deviceInfo = null;
    }

    public DeviceInfo getDeviceInfo() {
        // Fetched once from DeviceInfoProvider with the stored context and reused on later calls;
        // destroy resets the cache.
        if (deviceInfo == null) {
            deviceInfo = DeviceInfoProvider.getDeviceInfo(context);
        }
        return deviceInfo;
    }

    public EventInfo getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }


    public void reportEvent(Activity activity, EventInfo eventInfo) {
        if (activity == null || eventInfo == null) {
            return;
        }

        HttpRequestTask<StatResult> request = new HttpRequestTask<StatResult>(
                activity, null, new StatRequest(), new HttpCallback<StatResult>() {
            @Override
            public void onSuccess(StatResult statResult) {
                String msg = "tj提交接口";
                // A null result logs nothing. Code 0 gets the success prefix and any other code
                // the failure prefix, followed by the code and message.
                if (statResult != null) {
                    if (statResult.getCode() == 0) {
                        msg += "成功：";
                    } else {
                        msg += "失败：";
                    }
                    Logger.log(msg + statResult.getCode() + " " + statResult.getMessage());
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                Logger.log("tj提交接口失败：" + status + " " + msg);
            }
        });

        // The body has the shape {"data":[{...}]} with one event object in the array. If any put
        // throws JSONException, the outer "data" key is never set and "{}" is still sent.
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject data = new JSONObject();
            JSONArray array = new JSONArray();
            // Device code, package, game, app version and channel SDK version come from Constants,
            // not from the EventInfo fields of the same meaning; SDK_LABEL and PLATFORM are fixed
            // literals.
            data.put("DEVICE_CODE", Constants.DEVICE_ID);
            data.put("PACKAGE_ID", Constants.ZENDANIX_PACKET_ID);
            data.put("GAME_ID", Constants.ZENDANIX_GAME_ID);
            data.put("GAME_NAME", eventInfo.getGameName());
            data.put("LOGIN_ACCOUNT", eventInfo.getLoginAccount());
            data.put("FLAG", eventInfo.getEventFlag());
            data.put("SDK_VERSION", eventInfo.getSdkVersion());
            data.put("APP_VERSION", Constants.APP_VERSION_NAME);
            data.put("CHANNEL_SDK_VERSION", Constants.CHANNEL_SDK_VERSION);
            data.put("CHANNEL_LABEL", eventInfo.getInnerChannelLabel());
            data.put("SDK_LABEL", "csdk");
            data.put("PLATFORM", "1");

            if ("csdk_golden_type".equals(eventInfo.getEventFlag())) {   //开发者选择支付方式统计
                data.put("PAY_TYPE", eventInfo.getSmPayType());
            }

            DeviceInfo deviceInfo = eventInfo.getDeviceInfo();
            if (deviceInfo != null) {
                // Device values are turned into strings with + "", so a null getter result is sent
                // as the text "null".
                data.put("model", deviceInfo.getModel() + "");
                data.put("os_version", deviceInfo.getOsVersion() + "");
                data.put("net_work_type", deviceInfo.getNetworkType() + "");
                data.put("screen_width", deviceInfo.getScreenWidth() + "");
                data.put("screen_height", deviceInfo.getScreenHeight() + "");
            }
            RoleInfo roleInfo = eventInfo.getRoleInfo();
            if (roleInfo != null) {
                data.put("vip", roleInfo.getVip());
                data.put("role_lvl", roleInfo.getLevel());
                data.put("role_name", roleInfo.getRoleName());
                data.put("role_id", roleInfo.getRoleId());
                data.put("service_id", roleInfo.getAreaId());
                data.put("service_name", roleInfo.getArea());
                data.put("total_coin", roleInfo.getTotalCoin());
                data.put("guide", roleInfo.getSociaty());
            }
            array.put(data);
            jsonObject.put("data", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.execute("http://stats.example/api/stat/event", jsonObject.toString());
    }

}
