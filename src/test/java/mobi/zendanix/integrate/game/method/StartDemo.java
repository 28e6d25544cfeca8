/*
 * The start command of the README: the demo app in its host, Robolectric, which creates
 * GameApplication from the manifest and launches com.example.demo_xkyx.MyActivity, with the
 * stand-in SDK server as the proxy of the code's URLs. It prints the words of the buttons on the
 * screen and each toast that follows for two seconds; -Drobolectric.logging=stdout prints every log
 * line. It taps nothing. Its name is no test's, so the plain test run leaves it out.
 */
package mobi.zendanix.integrate.game.method;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartDemo extends AppTestBase {

    @Test
    public void start() throws InterruptedException {
        launch();
        printButtons(activity.getWindow().getDecorView());
        int toasts = 0;
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() != toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private static void printButtons(View view) {
        if (view instanceof Button && view.isShown()) {
            System.out.println("button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
