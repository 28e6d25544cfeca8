/*
 * Runs App's SDK setup, then initialises the GameMethod singleton with this application.
 */
package mobi.zendanix.integrate.game.method;

public class GameApplication extends App {

	@Override
	public void onCreate() {
		super.onCreate();
		GameMethod.getInstance(this).applicationInit(this);
	}

}
