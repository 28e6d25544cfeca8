/*
 * Parses the statistics server's answer, {"code":0,"message":"..."}, into a StatResult.
 */
package mobi.zendanix.integrate.model.request;

import mobi.zendanix.integrate.http.ResponseParser;
import mobi.zendanix.integrate.model.StatResult;

import org.json.JSONException;
import org.json.JSONObject;

public class StatRequest implements ResponseParser<StatResult> {
    @Override
    public StatResult parse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        StatResult result = new StatResult();
        // getInt throws JSONException if code is missing or not a number, so such an answer fails
        // the request instead of getting a default; message defaults to an empty string.
        result.setCode(json.getInt("code"));
        result.setMessage(json.optString("message"));
        return result;
    }
}
