/*
 * The pay page: posts the "data" extra to the "url" extra in a WebView. Whenever it is left it
 * answers PayRequest.RESULT_CODE with a code and message.
 */
package mobi.zendanix.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.nio.charset.StandardCharsets;

import mobi.zendanix.payment.net.request.PayRequest;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String data = getIntent().getStringExtra("data");
        webView.postUrl(getIntent().getStringExtra("url"),
                (data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void finish() {
        setResult(PayRequest.RESULT_CODE, new Intent()
                .putExtra(PayRequest.CODE, 0)
                .putExtra(PayRequest.MESSAGE, "pay page closed"));
        super.finish();
    }
}
