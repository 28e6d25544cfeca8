/*
 * Hosts a demo screen that drives the GameMethod singleton through login, payment, logout, exit
 * and a floating button. onCreate sets screen, debug and game-name options and registers five
 * listeners, then calls the singleton's own onCreate. Every later lifecycle callback and activity
 * result is handed on to the same singleton. A successful login stores the account in the static
 * loginAccount and at once uploads role data; a successful logout empties it and starts a new
 * login; an exit confirmation finishes the activity. Button taps reach onClick, which picks the
 * SDK call by view id.
 */
package com.example.demo_xkyx;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dataeye.R;

import java.util.UUID;

import mobi.zendanix.integrate.game.GameSDKExitListener;
import mobi.zendanix.integrate.game.GameSDKInitListener;
import mobi.zendanix.integrate.game.GameSDKLoginListener;
import mobi.zendanix.integrate.game.GameSDKLogoutListener;
import mobi.zendanix.integrate.game.GameSDKPaymentListener;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.UserInfo;
import mobi.zendanix.integrate.game.method.GameMethod;

public class MyActivity extends Activity {

    /**
     * Static, so it is shared by every instance and outlives this activity; it is empty until
     * onLoginSuccess runs and again after a logout, and the pay branch sends it as the user id.
     */
    public static String loginAccount = "";//用户账号，用于角色上传和支付

    /**
     * Reports only through a toast; nothing else here waits on init finishing.
     */
    private GameSDKInitListener gameSDKInitListener = new GameSDKInitListener() {

        @Override
        public void onInitSuccess() {
            showToast("初始化成功");

        }

        @Override
        public void onInitFailed(int errorCode, String errorMessage) {
            showToast("初始化失败");
        }
    };

    private GameSDKLoginListener gameSDKLoginListener = new GameSDKLoginListener() {

        @Override
        public void onLoginFailed(int errorCode, String msg) {
            showToast("登录失败");
        }

        // Stores the account before calling saveRoleInfo, because that upload reads loginAccount.
        @Override
        public void onLoginSuccess(UserInfo userInfo) {
            showToast("登录成功=");
            loginAccount = userInfo.getLoginAccount();
            saveRoleInfo();
        }

        @Override
        public void onLoginCancel() {
            showToast("登录取消=");

        }
    };

    /**
     * The SDK reports logout through this listener, and the success branch calls login again, so a
     * logged-out user is prompted straight back into a login.
     */
    private GameSDKLogoutListener gameSDKLogoutListener = new GameSDKLogoutListener() {
        @Override
        public void onLogoutSuccess() {
            showToast("登出成功=");
            loginAccount = "";
            GameMethod.getInstance().login(MyActivity.this);
        }

        @Override
        public void onLogoutFailed(int errorCode, String msg) {
            showToast("登出失败=");
        }
    };


    private GameSDKPaymentListener gameSDKPaymentListener = new GameSDKPaymentListener() {

        @Override
        public void onPaySuccess() {
            showToast("支付成功");
        }

        @Override
        public void onPayFailed(int errorCode, String errorMessage) {
            showToast("支付失败");
        }

        @Override
        public void onPayCancel() {
            showToast("支付取消");
        }

        // Shows the same toast whatever errorCode holds; the code is not inspected.
        @Override
        public void onPayFinished(int errorCode, String errorMessage) {
            showToast("操作成功");
        }
    };

    /**
     * Only onExit closes the screen; onCancel leaves the activity running.
     */
    private GameSDKExitListener gameSDKExitListener = new GameSDKExitListener() {
        @Override
        public void onExit(int errorCode, String msg) {
            showToast("确定退出");
            MyActivity.this.finish();
        }

        @Override
        public void onCancel(int errorCode, String msg) {
            showToast("退出取消");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cilu_activity_game_loader);

        GameMethod.setScreentOrient(Configuration.ORIENTATION_LANDSCAPE);    // 设置屏幕方向

        /**
         * 是否开启调试
         */
        GameMethod.setDebug(true);

        /**
         * 游戏名称
         */
        GameMethod.getInstance().setGameName("烈焰战魂");

        /**
         * 以下为设置回调函数
         */
        GameMethod.getInstance().setGameSDKInitListener(gameSDKInitListener);
        GameMethod.getInstance().setGameSDKLoginListener(gameSDKLoginListener);
        GameMethod.getInstance().setGameSDKLogoutListener(gameSDKLogoutListener);
        GameMethod.getInstance().setGameSDKPaymentListener(gameSDKPaymentListener);
        GameMethod.getInstance().setGameSDKExitListener(gameSDKExitListener);

        // Runs after all five setters so that any callback the SDK raises from here already has a
        // listener to reach.
        GameMethod.getInstance().onCreate(this);
    }

    /**
     * Each lifecycle override calls super first and then passes this activity to the matching
     * GameMethod method.
     */
    @Override
    public void onStart() {
        super.onStart();
        GameMethod.getInstance().onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GameMethod.getInstance().onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GameMethod.getInstance().onDestroy(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        GameMethod.getInstance().onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        GameMethod.getInstance().onPause(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        GameMethod.getInstance().onRestart(this);
    }

    /**
     * Every request code is passed on unfiltered; this activity handles no results itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameMethod.getInstance().onActivityResult(this,requestCode,resultCode,data);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameMethod.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GameMethod.getInstance().onConfigurationChanged(this, newConfig);
    }

    /**
     * Toggle state for the floating button; starting at false means the first tap passes false.
     */
    boolean isShow = false;

    /**
     * Switches on the view's id against the constants of com.zendanix.wsxy.xinkuai.R; ids with no
     * case fall to default and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case (com.zendanix.wsxy.xinkuai.R.id.login):
                GameMethod.getInstance().login(MyActivity.this);
                break;

            case (com.zendanix.wsxy.xinkuai.R.id.pay):
                if (loginAccount == null || loginAccount.equals("")) {
                    showToast("您还没有登录");
                    break;
                }
                // A fresh PayInfo is built on every tap, so no order state is kept between
                // payments.
                PayInfo payInfo = new PayInfo();
                payInfo.setGameServerId(1);
                // A random UUID after the "smtest-" prefix gives each tap its own order id, so two
                // taps never send the same id.
                payInfo.setCpOrderId("smtest-" + UUID.randomUUID().toString());

                payInfo.setTotalFee(1);
                payInfo.setRatio(100);
                payInfo.setCoinName("元宝");
                payInfo.setUserId(loginAccount);

                GameMethod.getInstance().pay(MyActivity.this, payInfo);
                break;

            case (com.zendanix.wsxy.xinkuai.R.id.logout):
                GameMethod.getInstance().logout(MyActivity.this);
                break;

            case (com.zendanix.wsxy.xinkuai.R.id.exit):
                GameMethod.getInstance().exit(MyActivity.this);
                break;

            // Passes the current flag and then flips it, so taps send false, true, false and so
            // on.
            case (com.zendanix.wsxy.xinkuai.R.id.float_button):
                GameMethod.getInstance().showFloatButton(MyActivity.this, isShow);
                isShow = !isShow;
                break;

            default:
                break;
        }

    }

    /**
     * 上传角色信息
     */
    private void saveRoleInfo() {

        // Called only from onLoginSuccess; each login therefore uploads one "createRole" record
        // stamped with the current time.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(loginAccount);
        roleInfo.setAreaId("33");
        roleInfo.setArea("十一区XXX");
        roleInfo.setRoleName("无名");
        roleInfo.setLevel("99");
        roleInfo.setVip("10");
        roleInfo.setTotalCoin(10000L);

        roleInfo.setRoleType("createRole"); // 创建角色
        roleInfo.setRoleCreateTime(System.currentTimeMillis()); // 角色创建时间

        GameMethod.getInstance().saveRoleInfo(MyActivity.this, roleInfo);
    }

    /**
     * Every message gets the "demo=" prefix and is shown with LENGTH_LONG.
     */
    private void showToast(String text) {
        Toast.makeText(MyActivity.this, "demo=" + text, Toast.LENGTH_LONG).show();
    }
}
