/*
 * Runs the app as Robolectric starts it from the manifest (GameApplication, then the demo's
 * MyActivity), with the stand-in SDK server as the proxy of the code's URLs. Between tests it
 * drops the process-wide singletons, as a new process would.
 */
package mobi.zendanix.integrate.game.method;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.example.demo_xkyx.MyActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;

import mobi.zendanix.integrate.stat.StatReporter;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;

/**
 * Subclasses share one SdkServer in mode 1, held in a static field and created only while it is
 * still null, so later tests reuse it and the lists of bodies it has received grow from test to
 * test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static SdkServer server;
    protected MyActivity activity;

    /**
     * The proxy is set again before every test because serverUnreachable and tests that start
     * their own server change http.proxyPort, and that change would otherwise carry over into the
     * next test.
     */
    @Before
    public void useServer() throws IOException {
        if (server == null) {
            server = new SdkServer(1);
        }
        server.useAsProxy();
    }

    /**
     * Undoes what one test leaves in static state so that the next test starts as if in a fresh
     * process.
     */
    @After
    public void endProcess() throws Exception {
        // Clearing GameMethod's private static instance by reflection makes the next getInstance
        // call build a new object rather than return the one holding the last test's account and
        // role.
        Field instance = GameMethod.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // destroy throws IllegalArgumentException when the reporter is already gone;
        // statReporterBeforeInitThrows shows this, since getInstance throws after a destroy.
        try {
            StatReporter.getInstance().destroy();
        } catch (IllegalArgumentException alreadyReleased) {
            // prepareExit released it
        }
        // An empty string is the logged-out value that the tests compare against.
        MyActivity.loginAccount = "";
    }

    /**
     * Builds the activity and runs it through setup, then keeps it in the field that click and the
     * tests use, so launch must come before any click.
     */
    protected MyActivity launch() {
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        return activity;
    }

    /**
     * Idling the main looper after the click runs the work the click posted, so assertions made
     * right after it see the result.
     */
    protected void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, while answers come in from other threads.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds, after which fail ends the test.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round drains the main looper, because answers from background HTTP threads only
            // take effect once what they posted to it has run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Only the latest toast is compared, by exact text, so a prefix such as "demo=登录失败" must be
     * the whole message.
     */
    protected static void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * This matches a substring of any message logged under the tag, not a whole line.
     */
    protected static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This acts on the most recent alert dialog; with a null account the view is not touched,
     * which is what the exit dialog needs, because only the login dialog has an EditText as its
     * view.
     */
    protected static void answerDialog(String account, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (account != null) {
            ((EditText) shadowOf(dialog).getView()).setText(account);
        }
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The success toast is awaited because the login goes to the server over HTTP before the
     * listener is told.
     */
    protected void login(String account) throws Exception {
        click(com.zendanix.wsxy.xinkuai.R.id.login);
        answerDialog(account, AlertDialog.BUTTON_POSITIVE);
        awaitToast("demo=登录成功=");
    }

    /**
     * An empty list throws IndexOutOfBoundsException, because get is called with -1.
     */
    protected static JSONObject last(List<JSONObject> bodies) {
        return bodies.get(bodies.size() - 1);
    }

    /**
     * Points the proxy at a port where nothing listens.
     */
    protected static void serverUnreachable() throws IOException {
        // Port 0 lets the system choose a free port, and closing the socket right away leaves
        // nothing listening there; the host stays localhost, so every request is refused until the
        // next useServer call.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
    }
}
