/*
 * Empty Activity subclass that adds no behaviour of its own.
 */
package mobi.zendanix.integrate.game.method;

import android.app.Activity;

public class MyActivity extends Activity {
}
