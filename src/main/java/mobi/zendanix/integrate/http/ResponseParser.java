/*
 * Turns the text a server answered into the result an HttpRequestTask hands on.
 */
package mobi.zendanix.integrate.http;

import org.json.JSONException;

public interface ResponseParser<T> {
    T parse(String response) throws JSONException;
}
