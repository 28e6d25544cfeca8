/*
 * Asks a server for a JudgeResult and always answers through JudgeCallback rather than an error
 * path. send builds a JSON body from its arguments plus values from Constants and hands the URL
 * and body to an HttpRequestTask. The task uses JudgeResultParser, and its callback passes a
 * parsed result on. A null result or a request failure instead yields a new JudgeResult whose mode
 * is DEFAULT_MODE. If building the JSON throws, the stack trace is printed, no request is sent and
 * the callback is not called.
 */
package mobi.zendanix.net.request;

import android.content.Context;

import mobi.zendanix.integrate.base.net.RequestClient;
import mobi.zendanix.integrate.http.HttpCallback;
import mobi.zendanix.integrate.http.HttpRequestTask;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.support.Logger;
import mobi.zendanix.net.request.result.JudgeResult;
import mobi.zendanix.sdk.net.request.result.parser.JudgeResultParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JudgeRequest {
    public static void send(Context cxt, String url,
                            int game_id, int package_id, String login_account,
                            String channel_label, String sdk_version, final JudgeCallback callback) {
        HttpRequestTask<JudgeResult> task = new HttpRequestTask<>(cxt,
                new RequestClient(cxt),
                new JudgeResultParser(), new HttpCallback<JudgeResult>() {
            @Override
            public void onSuccess(JudgeResult judgeResult) {
                if (judgeResult != null) {
                    Logger.log("获取网络参数成功");
                    callback.onResult(judgeResult);
                } else {
                    // Sends a null parse through onFailure with code -1, so it gets the same
                    // default-mode result as a network failure.
                    onFailure(-1, "网络获取参数失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Logger.log(errorMessage);
                // 请求失败时以默认模式回调
                JudgeResult judgeResult = new JudgeResult();
                // Only the mode is set, so the other fields keep JudgeResult's defaults: zoneId
                // "1", isChange false, userNull 0, and null payWays and payUrl.
                judgeResult.setMode(DEFAULT_MODE);
                callback.onResult(judgeResult);
            }
        });
        try {
            JSONObject json = new JSONObject();
            json.put("game_id", game_id);
            json.put("package_id", package_id);
            json.put("login_account", login_account);
            json.put("channel_label", channel_label);
            json.put("sdk_version", sdk_version);
            json.put("app_version", Constants.APP_VERSION_NAME);
            json.put("channel_sdk_version", Constants.CHANNEL_SDK_VERSION);
            json.put("sdk_label", "csdk");
            json.put("type", "wap");
            json.put("check_package", Constants.CHECK_PACKAGE);
            // The body goes to the task as JSON text, not as form parameters.
            task.execute(url, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final String KEY = "YOUR_KEY";
    /**
     * The mode used for every fallback result built in onFailure.
     */
    public static final int DEFAULT_MODE = 1;
}
