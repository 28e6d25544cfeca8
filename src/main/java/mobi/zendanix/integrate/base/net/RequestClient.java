/*
 * The HTTP POST behind every SDK request: sends a JSON body and returns the answer's text.
 * A status other than 200 is an IOException.
 */
package mobi.zendanix.integrate.base.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Holds no state, so one instance can serve any number of posts; HttpRequestTask builds one per
 * task when it is given none.
 */
public class RequestClient {
    /**
     * In milliseconds and used for both connect and read, so a post can wait up to 15 seconds to
     * connect and up to 15 more for each read.
     */
    private static final int TIMEOUT = 15000;

    public RequestClient(Context context) {
    }

    public String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // getResponseCode waits for the status line; only 200 passes, so even 201 or 204
            // becomes an IOException naming the status and the url.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1; n is the count actually read, so a
            // short last chunk writes only its own bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } finally {
            // Runs after a return and after any exception, including the non-200 throw, so the
            // connection is released either way.
            connection.disconnect();
        }
    }
}
