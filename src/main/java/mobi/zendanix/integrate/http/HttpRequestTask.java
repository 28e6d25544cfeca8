/*
 * Posts one request off the main thread and answers on it. execute posts the body to the url with
 * the RequestClient (a new one when none was given), parses the answer and hands it to the
 * callback's onSuccess; a failed request or an answer that does not parse reaches onFailure with
 * code -1.
 */
package mobi.zendanix.integrate.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import mobi.zendanix.integrate.base.net.RequestClient;

public class HttpRequestTask<T> {
    private final RequestClient client;
    private final ResponseParser<T> parser;
    private final HttpCallback<T> callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HttpRequestTask(Context context, RequestClient client, ResponseParser<T> parser,
                           HttpCallback<T> callback) {
        this.client = client != null ? client : new RequestClient(context);
        this.parser = parser;
        this.callback = callback;
    }

    public void execute(final String url, final String body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = parser.parse(client.post(url, body));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(-1, String.valueOf(e));
                        }
                    });
                }
            }
        }).start();
    }
}
