/*
 * Stand-in for the xkyx channel's sign-in and billing SDK (not the channel's code), so that the
 * adapter runs: login asks for an account in a dialog, pay answers unpaid, logout forgets the
 * user, the back press asks to confirm leaving, and every other call is only logged under the
 * tag "KyGameSdk".
 */
package xinkuai.mobile.framework;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import java.util.UUID;

import xinkuai.mobile.framework.callback.Callback;
import xinkuai.mobile.framework.object.Extra;
import xinkuai.mobile.framework.object.Pay;
import xinkuai.mobile.framework.object.User;

public final class KyGameSdk {
    public static final String TAG = "KyGameSdk";

    static void record(String call) {
        Log.i(TAG, call);
    }

    public static final class Configuration {
        public static void load(Context context) {
            Game.activity = null;
            Game.callback = null;
            Game.user = null;
            record("Configuration.load " + context.getPackageName());
        }

        public static void applyGameActivity(Class<? extends android.app.Activity> gameActivity, int orientation) {
            record("Configuration.applyGameActivity " + gameActivity.getName() + " " + orientation);
        }

        public static void supportChangeUser(boolean support) {
            record("Configuration.supportChangeUser " + support);
        }
    }

    public static final class Application {
        public static void attachBaseContext(Context context) {
            record("Application.attachBaseContext");
        }

        public static void onAppCreate() {
            record("Application.onAppCreate");
        }

        public static void onAppTerminate() {
            record("Application.onAppTerminate");
        }

        public static void onAppConfigurationChanged(android.content.res.Configuration newConfig) {
            record("Application.onAppConfigurationChanged " + newConfig.orientation);
        }

        public static void onAppLowMemory() {
            record("Application.onAppLowMemory");
        }

        public static void onAppTrimMemory(int level) {
            record("Application.onAppTrimMemory " + level);
        }
    }

    public static final class Game {
        static android.app.Activity activity;
        static Callback callback;
        static User user;

        public static void init(android.app.Activity gameActivity, Callback sdkCallback) {
            activity = gameActivity;
            callback = sdkCallback;
            record("Game.init");
            callback.onInitSuccess();
        }

        /**
         * OK logs in the account typed, with a fresh access token; Cancel reports the cancel.
         */
        public static void login() {
            record("Game.login");
            final EditText account = new EditText(activity);
            account.setHint("account");
            new AlertDialog.Builder(activity)
                    .setTitle("KyGameSdk login")
                    .setView(account)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String name = account.getText().toString().trim();
                            user = new User(name, name, UUID.randomUUID().toString());
                            callback.onLoginSuccess();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onLoginCanceled();
                        }
                    })
                    .show();
        }

        public static User user() {
            return user;
        }

        public static void logout() {
            record("Game.logout");
            user = null;
            callback.onLogout();
        }

        public static void submit(Extra extra) {
            record("Game.submit " + extra);
        }

        /**
         * A billing stand-in: nothing is charged, so every payment is answered unpaid.
         */
        public static void pay(Pay pay) {
            record("Game.pay " + pay);
            callback.onPayFailed();
        }
    }

    public static final class Activity {
        public static void onCreate() {
            record("Activity.onCreate");
        }

        public static void onStart() {
            record("Activity.onStart");
        }

        public static void onResume() {
            record("Activity.onResume");
        }

        public static void onRestart() {
            record("Activity.onRestart");
        }

        public static void onPause() {
            record("Activity.onPause");
        }

        public static void onStop() {
            record("Activity.onStop");
        }

        public static void onDestroy() {
            record("Activity.onDestroy");
        }

        public static void onActivityResult(int requestCode, int resultCode, Intent data) {
            record("Activity.onActivityResult " + requestCode + " " + resultCode);
        }

        public static void onConfigurationChanged(android.content.res.Configuration newConfig) {
            record("Activity.onConfigurationChanged " + newConfig.orientation);
        }

        public static void onNewIntent(Intent intent) {
            record("Activity.onNewIntent " + intent.getAction());
        }

        /**
         * Asks to confirm leaving the game: Yes reports onExitSuccess, No onExitCanceled.
         */
        public static void onBackPressed() {
            record("Activity.onBackPressed");
            new AlertDialog.Builder(Game.activity)
                    .setMessage("Leave the game?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Game.callback.onExitSuccess();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Game.callback.onExitCanceled();
                        }
                    })
                    .show();
        }
    }
}
