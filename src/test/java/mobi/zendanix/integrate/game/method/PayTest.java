/*
 * The pay button: the server check, then the channel route (order, KyGameSdk pay) or the
 * server-chosen pay page.
 */
package mobi.zendanix.integrate.game.method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.zendanix.wsxy.xinkuai.R;

import java.util.concurrent.Callable;

import mobi.zendanix.integrate.support.Logger;
import mobi.zendanix.payment.PayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;
import xinkuai.mobile.framework.KyGameSdk;
import xinkuai.mobile.framework.PaidBilling;

public class PayTest extends AppTestBase {

    @Test
    public void modeOneCreatesTheOrderAndPaysThroughTheChannel() throws Exception {
        launch();
        login("carol");
        click(R.id.pay);
        awaitToast("demo=支付失败");
        // The order id is "ord-", the app id, "-", then a counter that is kept per server, so only
        // its prefix is checked, since the shared server has counted orders from earlier tests.
        JSONObject order = last(server.received(SdkServer.ORDER));
        assertEquals("xkyx_carol", order.getString("login_account"));
        assertEquals("10086", order.getString("app_id"));
        assertEquals(1, order.getInt("total_fee"));
        assertTrue(logged(KyGameSdk.TAG, "Game.pay Pay{orderId=ord-10086-"));
        assertTrue(logged(KyGameSdk.TAG, "productId=1, productName=元宝, productDesc=100元宝, price=100, buyNum=1"));

        // Wraps the SDK callback so that its onPayFailed becomes onPaySuccess, which makes the
        // second pay end in the success toast.
        PaidBilling.answerPaid();
        click(R.id.pay);
        awaitToast("demo=支付成功");
    }

    @Test
    public void payBeforeLoginSendsNothing() throws Exception {
        launch();
        // Before login the pay click is refused with a toast at once, without waiting on any
        // request.
        click(R.id.pay);
        assertEquals("demo=您还没有登录", ShadowToast.getTextOfLatestToast());
        login("frank");
        click(R.id.pay);
        awaitToast("demo=支付失败");
        assertTrue(logged(KyGameSdk.TAG, "Game.pay"));
        // The count covers all received check_package bodies, which come only from the click made
        // after login.
        assertEquals(1, server.received(SdkServer.CHECK_PACKAGE).size());
    }

    @Test
    public void unreachableServerFallsBackToTheChannelRoute() throws Exception {
        launch();
        login("dave");
        // The proxy is broken only after login, so the login itself still succeeds and only the
        // pay requests fail.
        serverUnreachable();
        click(R.id.pay);
        awaitToast("demo=支付失败");
        // The order request fails with code -1, the code used for a request that gets no answer,
        // and no pay page is opened for a result.
        assertTrue(logged(Logger.TAG, "order failed: -1"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void otherModeOpensThePayPage() throws Exception {
        // A separate server in mode 2 makes check_package choose the pay page; it is stopped in
        // finally, and the next test's useServer points the proxy back at the shared server.
        SdkServer modeTwo = new SdkServer(2);
        try {
            modeTwo.useAsProxy();
            launch();
            login("erin");
            click(R.id.pay);
            // The pay page starts only after the check_package answer arrives, so the test waits
            // for it.
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shadowOf(activity).peekNextStartedActivityForResult() != null;
                }
            });
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(911, started.requestCode);
            assertEquals(SdkServer.PAY_URL, started.intent.getStringExtra("url"));
            String data = started.intent.getStringExtra("data");
            // The pay ways and game id come from the check_package answer and the app config, and
            // they are URL-encoded, so the comma in "alipay,wechat" appears as %2C.
            assertTrue(data, data.contains("&payway=alipay%2Cwechat&game_id=1001&"));
            assertTrue(data, data.contains("&login_account=xkyx_erin&total_fee=1&ratio=100&coin_name=%E5%85%83%E5%AE%9D&"));
            // Confirms that the manifest resolves the page's intent to PayActivity.
            ResolveInfo page = activity.getPackageManager().resolveActivity(started.intent, 0);
            assertEquals(PayActivity.class.getName(), page.activityInfo.name);

            // The page is built from a copy of the intent; the 512 result code comes from
            // PayActivity itself when it finishes, and it is then handed back to the game activity
            // under request code 911.
            PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, new Intent(started.intent)).setup().get();
            payActivity.finish();
            assertEquals(512, shadowOf(payActivity).getResultCode());
            Intent answer = shadowOf(payActivity).getResultIntent();
            shadowOf(activity).receiveResult(started.intent, 512, answer);
            awaitToast("demo=操作成功");
            assertTrue(logged(Logger.TAG, "pay page result 911/512"));

            // The pay page result also sends a statistics event flagged csdk_golden with the login
            // account; index 0 is safe because this server is new.
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !modeTwo.received(SdkServer.STAT_EVENT).isEmpty();
                }
            });
            JSONObject event = modeTwo.received(SdkServer.STAT_EVENT).get(0).getJSONArray("data").getJSONObject(0);
            assertEquals("csdk_golden", event.getString("FLAG"));
            assertEquals("xkyx_erin", event.getString("LOGIN_ACCOUNT"));
        } finally {
            modeTwo.stop();
        }
    }
}
