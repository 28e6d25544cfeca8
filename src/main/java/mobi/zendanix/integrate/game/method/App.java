/*
 * Application subclass that starts the KyGameSdk and forwards each application lifecycle and
 * memory event to it, always after the framework's own handling.
 */
package mobi.zendanix.integrate.game.method;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.cilugame.h1.UnityPlayerActivity;

import xinkuai.mobile.framework.KyGameSdk;

public class App extends Application {
	

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is attached first so this application is a usable Context when handed
        // to the SDK.
        super.attachBaseContext(base);
        KyGameSdk.Configuration.load(this);// 初始化请最先配置
        KyGameSdk.Application.attachBaseContext(this);
        
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The game activity class and change-user support are set before onAppCreate.
        // GameApplication's own setup runs only after this whole method returns.
        KyGameSdk.Configuration.applyGameActivity(UnityPlayerActivity.class, 1);
        KyGameSdk.Configuration.supportChangeUser(true);
        KyGameSdk.Application.onAppCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        KyGameSdk.Application.onAppTerminate();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        KyGameSdk.Application.onAppConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        KyGameSdk.Application.onAppLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        KyGameSdk.Application.onAppTrimMemory(level);
    }
}
