/*
 * App start, screen start, lifecycle, statistics and the root check, with the error paths they
 * rest on.
 */
package mobi.zendanix.integrate.game.method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.Button;


import com.example.demo_xkyx.MyActivity;
import com.zendanix.wsxy.xinkuai.R;

import java.util.List;
import java.util.concurrent.Callable;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.http.HttpCallback;
import mobi.zendanix.integrate.http.HttpRequestTask;
import mobi.zendanix.integrate.stat.EventInfo;
import mobi.zendanix.integrate.stat.StatReporter;
import mobi.zendanix.integrate.support.Logger;
import mobi.zendanix.integrate.support.RootDetector;
import mobi.zendanix.net.request.result.JudgeResult;
import mobi.zendanix.sdk.net.request.result.parser.JudgeResultParser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;
import xinkuai.mobile.framework.KyGameSdk;

public class StartTest extends AppTestBase {

    /**
     * No launch is needed, since the application is created from the manifest before each test,
     * and the channel config is read at that point.
     */
    @Test
    public void appStartReadsTheChannelConfig() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertEquals("10086", ((BaseGameMethod) GameMethod.getInstance()).appId);
        assertEquals(1001, Constants.ZENDANIX_GAME_ID);
        assertEquals(2001, Constants.ZENDANIX_PACKET_ID);
        assertEquals("1.0", Constants.APP_VERSION_NAME);
        assertEquals("5.0.8", Constants.CHANNEL_SDK_VERSION);
        assertEquals("com.zendanix.wsxy.xinkuai", Constants.CHECK_PACKAGE);
        // The game activity is handed to the channel SDK along with orientation value 1.
        assertTrue(logged(KyGameSdk.TAG, "Configuration.applyGameActivity com.cilugame.h1.UnityPlayerActivity 1"));
        assertTrue(logged(KyGameSdk.TAG, "Application.onAppCreate"));
    }

    @Test
    public void screenStartShowsTheButtonsAndInitialisesTheSdk() {
        launch();
        int[] ids = {R.id.login, R.id.pay, R.id.logout, R.id.float_button, R.id.exit};
        String[] words = {"Login", "Pay", "Logout", "Float button", "Exit"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(words[i], ((Button) activity.findViewById(ids[i])).getText().toString());
        }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("demo=初始化成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logged(KyGameSdk.TAG, "Game.init"));
        EventInfo template = StatReporter.getInstance().getEventInfo();
        assertEquals("烈焰战魂", template.getGameName());
        assertEquals("xkyx", template.getInnerChannelLabel());
        assertEquals(1001, template.getGameId());
    }

    /**
     * The activity is driven by its controller rather than by launch, so the activity field stays
     * null, and each lifecycle step must show up as its own call in the channel log.
     */
    @Test
    public void lifecycleReachesTheSdk() {
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        Configuration landscape = new Configuration();
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.pause().stop().restart().start().resume()
                .newIntent(new Intent("demo.AGAIN")).configurationChange(landscape);
        Intent other = new Intent("demo.OTHER");
        controller.get().startActivityForResult(other, 7);
        // A faked result for request 7 with result code 1 must reach the SDK's onActivityResult.
        shadowOf(controller.get()).receiveResult(other, 1, null);
        controller.pause().stop().destroy();
        for (String call : new String[] {"Activity.onCreate", "Activity.onStart", "Activity.onResume",
                "Activity.onPause", "Activity.onStop", "Activity.onRestart", "Activity.onNewIntent demo.AGAIN",
                "Activity.onConfigurationChanged 2", "Activity.onActivityResult 7 1", "Activity.onDestroy"}) {
            assertTrue(call, logged(KyGameSdk.TAG, call));
        }
        // The application callbacks are called directly, and the trim level 5 must pass through
        // unchanged.
        Application app = RuntimeEnvironment.getApplication();
        app.onLowMemory();
        app.onTrimMemory(5);
        app.onConfigurationChanged(landscape);
        app.onTerminate();
        for (String call : new String[] {"Application.onAppLowMemory", "Application.onAppTrimMemory 5",
                "Application.onAppConfigurationChanged 2", "Application.onAppTerminate"}) {
            assertTrue(call, logged(KyGameSdk.TAG, call));
        }
    }

    @Test
    public void statisticsEventReachesTheServer() throws Exception {
        launch();
        // The shared server already holds events from earlier tests, so the test notes the count
        // first and reads the body at that index.
        final int before = server.received(SdkServer.STAT_EVENT).size();
        EventInfo event = StatReporter.getInstance().getEventInfo();
        event.setEventFlag("demo_event");
        StatReporter.getInstance().reportEvent(activity, event);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The success log joins the server's code 0 and its message, which here reports
                // the one event sent.
                return logged(Logger.TAG, "tj提交接口成功：0 received 1 event(s)");
            }
        });
        List<JSONObject> bodies = server.received(SdkServer.STAT_EVENT);
        // The event carries the fields from the template, the flag set here, and the screen size.
        JSONObject data = bodies.get(before).getJSONArray("data").getJSONObject(0);
        assertEquals("demo_event", data.getString("FLAG"));
        assertEquals("烈焰战魂", data.getString("GAME_NAME"));
        assertEquals(1001, data.getInt("GAME_ID"));
        assertEquals("xkyx", data.getString("CHANNEL_LABEL"));
        assertTrue(data.has("screen_width"));
    }

    @Test
    public void failedOrUnparsableAnswersReachTheFailure() throws Exception {
        launch();
        // A one-element array gives the anonymous callback somewhere to store its result, because
        // it cannot assign to a local variable.
        final String[] failure = new String[1];
        new HttpRequestTask<JudgeResult>(activity, null, new JudgeResultParser(), new HttpCallback<JudgeResult>() {
            @Override
            public void onSuccess(JudgeResult result) {
                failure[0] = "parsed " + result;
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                failure[0] = errorCode + " " + errorMessage;
            }
        }).execute("http://stats.example/api/stat/event", "{\"data\":[]}");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failure[0] != null;
            }
        });
        assertTrue(failure[0], failure[0].startsWith("-1 org.json.JSONException"));

        // With nothing listening, the reporter's request fails and it logs the -1 failure code.
        serverUnreachable();
        StatReporter.getInstance().reportEvent(activity, StatReporter.getInstance().getEventInfo());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return logged(Logger.TAG, "tj提交接口失败：-1");
            }
        });
    }

    /**
     * Once destroy has run, getInstance throws until the reporter is set up again, which is why
     * endProcess catches this exception.
     */
    @Test(expected = IllegalArgumentException.class)
    public void statReporterBeforeInitThrows() {
        StatReporter.getInstance().destroy();
        StatReporter.getInstance();
    }

    @Test
    public void rootCheckFindsNoSuHere() {
        assertFalse(RootDetector.isRooted());
        assertEquals(2, RootDetector.getRootStatus());
    }
}
