/*
 * Hears the end of an HttpRequestTask on the main thread: the parsed answer, or a failure.
 */
package mobi.zendanix.integrate.http;

public interface HttpCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorMessage);
}
