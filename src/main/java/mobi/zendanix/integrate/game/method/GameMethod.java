/*
 * The one SDK object of the process: getInstance(Context) creates it on first use, getInstance()
 * returns it afterwards (null before that).
 */
package mobi.zendanix.integrate.game.method;

import android.content.Context;

public class GameMethod extends CheckPackageGameMethod {
    private static GameMethod instance;

    private GameMethod(Context context) {
        super(context);
    }

    public static synchronized GameMethod getInstance(Context context) {
        if (instance == null) {
            instance = new GameMethod(context);
        }
        return instance;
    }

    public static GameMethod getInstance() {
        return instance;
    }
}
