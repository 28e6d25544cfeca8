/*
 * Builds form parameters: param gives one "key=value&" pair with the value URL-encoded (a null
 * value as empty); callers join the pairs and drop the last "&".
 */
package mobi.zendanix.integrate.support;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ParamUtils {
    public static String param(String key, String value) {
        try {
            return key + "=" + URLEncoder.encode(value == null ? "" : value, "UTF-8") + "&";
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
