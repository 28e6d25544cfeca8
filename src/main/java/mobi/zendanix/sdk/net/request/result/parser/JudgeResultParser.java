/*
 * Parses the check_package answer into a JudgeResult. "mode" must be there; the other fields keep
 * JudgeResult's defaults when the server leaves them out.
 */
package mobi.zendanix.sdk.net.request.result.parser;

import mobi.zendanix.integrate.http.ResponseParser;
import mobi.zendanix.net.request.result.JudgeResult;

import org.json.JSONException;
import org.json.JSONObject;

public class JudgeResultParser implements ResponseParser<JudgeResult> {
    @Override
    public JudgeResult parse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        JudgeResult result = new JudgeResult();
        result.setMode(json.getInt("mode"));
        result.setUserNull(json.optInt("user_null"));
        result.setPayWays(json.optString("pay_ways", null));
        result.setZoneId(json.optString("zone_id", result.getZoneId()));
        result.setChange(json.optBoolean("is_change"));
        result.setPayUrl(json.optString("pay_url", null));
        return result;
    }
}
