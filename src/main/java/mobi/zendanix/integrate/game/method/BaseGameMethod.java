/*
 * Adapts the DefaultGameMethod flow to the KyGameSdk. Login, logout, pay, exit and role reports go
 * out to KyGameSdk.Game, and activity lifecycle events go to KyGameSdk.Activity. The SDK's results
 * come back through the Callback methods, which pass them to the inherited init, login, pay and
 * exit listeners. appId is read from the channel configuration in applicationInit and later used
 * by init, login success and pay. currentActivity is recorded in channelLogin so the asynchronous
 * login and logout callbacks have an activity to use.
 */
package mobi.zendanix.integrate.game.method;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.util.Log;

import mobi.zendanix.integrate.model.OrderInfo;
import mobi.zendanix.integrate.game.DefaultGameMethod;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;

import org.json.JSONException;

import xinkuai.mobile.framework.KyGameSdk;
import xinkuai.mobile.framework.callback.Callback;
import xinkuai.mobile.framework.object.Extra;
import xinkuai.mobile.framework.object.Pay;
import xinkuai.mobile.framework.object.User;

public class BaseGameMethod extends DefaultGameMethod implements Callback {

    /**
     * Empty until applicationInit reads APP_ID. init, onLoginSuccess and pay use whatever value it
     * holds at call time, so applicationInit must run first, as GameApplication.onCreate arranges.
     */
    String appId = "";

    protected BaseGameMethod(Context context) {
        super(context);
    }

    @Override
    public String getChannelLabel() {
        return getInnerChannelLabel();
    }

    @Override
    public String getInnerChannelLabel() {
        return "xkyx";
    }

    @Override
    public String getVersion() {
        return "5.0.8";
    }

    @Override
    public void applicationInit(Context context) {
        super.applicationInit(context);
        try {
            // Read after the inherited initialisation. If APP_ID is missing, the exception is only
            // printed and appId keeps its earlier value.
            appId = channelConfig.getString("APP_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init(Activity activity) {
        initWithAppId(activity, appId);
        // This object is passed as the SDK callback, so every init, login, pay and exit result the
        // SDK reports arrives at the methods below.
        KyGameSdk.Game.init(activity, this);
        KyGameSdk.Activity.onCreate();
        KyGameSdk.Configuration.supportChangeUser(true);
        
    } 
    

    @Override   
    public void onResume(Activity activity) {
        // Each lifecycle hook runs the inherited handling first, then forwards the same event to
        // the SDK.
        super.onResume(activity);
        KyGameSdk.Activity.onResume();
    }

    @Override 
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        KyGameSdk.Activity.onRestart();
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        KyGameSdk.Activity.onStart();
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        KyGameSdk.Activity.onPause();
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        KyGameSdk.Activity.onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        KyGameSdk.Activity.onDestroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        KyGameSdk.Activity.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        super.onConfigurationChanged(activity, newConfig);
        KyGameSdk.Activity.onConfigurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        KyGameSdk.Activity.onNewIntent(intent);
    }
    
    
    @Override
    public void onInitSuccess() {
    	logDebug("新快sdk初始化成功");
    	initListener.onInitSuccess();
    }

    @Override
    public void onInitFailed() {
		// An init failure is reported as login failure code -1, then runs the same shutdown as
		// onExitSuccess. The process is killed only when an exit listener is registered; otherwise
		// it keeps running.
		loginListener.onLoginFailed(-1, "登录失败s");
		
		try {
			logInfo("退出确定");
			prepareExit();
			if (exitListener != null) {
				exitListener.onExit(0, "exit");
				Process.killProcess(Process.myPid());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public void onLoginSuccess() {
        // 登录成功, 获取 UserId(user.getUserId()) 和 UserName(user.getUserName())
    	User user = KyGameSdk.Game.user();
    	// currentActivity comes from channelLogin, so this relies on login having gone through
    	// channelLogin. The channel user id, name and access token are passed with appId to the
    	// inherited login step.
    	loginWithChannelUser(currentActivity, appId, user.getUserId(), user.getUserName(),
    			user.getAccessToken());
    }

    @Override
    public void onLoginCanceled() {
    	loginListener.onLoginCancel();
    }

    @Override
    public void onLogout() {
    	 // Calls the inherited logout rather than this class's override, which would send another
    	 // logout request to the SDK.
    	 super.logout(currentActivity);
         Log.e("UCGameSdk", "注销成功");
    }

    @Override
    public void onPaySuccess() {
        payListener.onPaySuccess();
    }

    @Override
    public void onPayFailed() {
        // The SDK reports pay failure without detail, so the listener always gets code -1.
        payListener.onPayFailed(-1, "支付失败:");
    }

    @Override
    public void onPayCanceled() {
    	payListener.onPayCancel();
    }

    @Override
    public void onExitSuccess() {
    	try {
			logInfo("退出确定");
			prepareExit();
			if (exitListener != null) {
				exitListener.onExit(0, "exit");
				Process.killProcess(Process.myPid());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public void onExitCanceled() {
    	logInfo("退出取消");
		if(exitListener != null){
			// Exit cancel is reported with code 1, while exit success uses code 0 before the
			// process is killed.
			exitListener.onCancel(1, "cancel");
		}
    }

	@Override
	public void login(Activity activity) {
		super.login(activity);
	}
	
	@Override
	protected void channelLogin(Activity activity) {
		super.channelLogin(activity);
		// Stored before starting the SDK login so onLoginSuccess can pass it on.
		this.currentActivity = activity;
		KyGameSdk.Game.login();
	}

	/** 
	 * 防止二次点击
	 */
	private static long lastClickTime;
	/**
	 * lastClickTime is static, so the two-second window is shared by all instances. Example: after
	 * a click at 10000 ms, a call at 11500 ms returns true and leaves lastClickTime at 10000; a
	 * call at 12500 ms returns false and moves it to 12500. A zero or negative gap also counts as
	 * a fresh click.
	 */
	public boolean isFastClick() {
		long time = System.currentTimeMillis();
		boolean flag = false;
		if (time - lastClickTime > 0
				&& time - lastClickTime < 2 * 1000) {// 两秒内的再次点击视为快速点击
			flag = true;
		} else {
			lastClickTime = time;
		}
		return flag;
	}
	
	/**
	 * 登出实现 
	 */
	
	@Override
	public void logout(Activity activity) {
		logDebug("logout");
		// Only asks the SDK to log out; the inherited logout runs when the SDK reports back
		// through onLogout.
		KyGameSdk.Game.logout();
	}
	
	/* 新快存储用户信息-----存入开始游戏和角色升级时的用户信息
	 */
	@Override
	public void saveRoleInfo(Activity activity, RoleInfo roleInfo) {
		// The inherited handler runs before the null checks, so it also receives null arguments.
		super.saveRoleInfo(activity, roleInfo);
		if (activity == null) {
			logDebug("saveRoleInfo() activty is null");
			return;
		}

		if (roleInfo == null) {
			logDebug("saveRoleInfo() roleInfo is null");
			return;
		}
		// Kept so channelPay can fill in role details later.
		setCurrentRoleInfo(roleInfo);
		logDebug(roleInfo.toString());
		// roleType "enterServer" submits data type 1 and "levelUp" submits data type 2. Any other
		// role type is stored but nothing is submitted to the SDK. Submit errors are logged and
		// swallowed.
		if (roleInfo.getRoleType().equals("enterServer")) {// 玩游戏开始游戏
			
			if (roleInfo != null) {
				try {
					logDebug("新快游戏上传用户信息");
				    Extra extra = new Extra()
				    		.setDataType(1)
						    .setUid(roleInfo.getRoleId())
						    .setServerID(roleInfo.getAreaId())
						    .setServerName(roleInfo.getArea())
						    .setRoleID(roleInfo.getRoleId())
						    .setRoleName(roleInfo.getRoleName())
						    .setVip(roleInfo.getVip())
						    .setMoneyNum(String.valueOf(roleInfo.getTotalCoin()));

						// 数据上传通知服务器生效
						KyGameSdk.Game.submit(extra);
				} catch (Exception e) {
					logDebug("保存用户信息异常");
					e.printStackTrace();
				}
				
			}
			logDebug("用户信息进入游戏");
		} else if (roleInfo.getRoleType().equals("levelUp")) {// 升级
			if (roleInfo != null) {
				try {
					logDebug("新快游戏上传用户信息");
				    Extra extra = new Extra()
				    		.setDataType(2)
						    .setUid(roleInfo.getRoleId())
						    .setServerID(roleInfo.getAreaId())
						    .setServerName(roleInfo.getArea())
						    .setRoleID(roleInfo.getRoleId())
						    .setRoleName(roleInfo.getRoleName())
						    .setVip(roleInfo.getVip())
						    .setMoneyNum(String.valueOf(roleInfo.getTotalCoin()));

						// 数据上传通知服务器生效
						KyGameSdk.Game.submit(extra);
				} catch (Exception e) {
					logDebug("保存用户信息异常");
					e.printStackTrace();
				}
				
			}
			logDebug("用户信息进入角色升级");
		}
	}
	
	/**
	 * 支付实现
	 */
	
	@Override
	public void pay(Activity activity, PayInfo payInfo) {
		// appId is set on payInfo before the inherited pay flow, which reaches channelPay once an
		// order has been created.
		payInfo.setAppId(appId);
		super.pay(activity, payInfo);
	}

	/* 支付的具体实现  到这个方法是已经生成订单号了
	 */
	@Override
	protected void channelPay(Activity activity, PayInfo payInfo,
			OrderInfo orderInfo) {
		RoleInfo roleInfo = getCurrentRoleInfo();
		// Without saved role info, the order goes out with server "1" and empty role fields.
		String areaId = "1";
		String rolename = "";
		String roleid = "";
		String level = "";
		String vip = "";
		String totalcoin = "";
		if (roleInfo != null) {
			areaId = roleInfo.getAreaId();
			rolename = roleInfo.getRoleName();
			roleid = roleInfo.getRoleId();
			level = roleInfo.getLevel();
			vip = roleInfo.getVip();
			totalcoin = String.valueOf(roleInfo.getTotalCoin());
		}
		logDebug("支付时areaId="+areaId);
		logDebug("支付时roleName="+rolename);
		logDebug("支付时roleid="+roleid);
		logDebug("支付时level="+level);
		logDebug("支付时vip="+vip);
		logDebug("支付时totalcoin="+totalcoin);
		logDebug("支付时cpId="+payInfo.getCpOrderId());
		Log.e("支付时cpId", payInfo.getCpOrderId());
        // Example: totalFee 6, ratio 10 and coin name "gold" give product id "6", description
        // "60gold" and price "600", because the multiplication happens before the text is
        // appended. The server name slot gets areaId, while the server id comes from payInfo.
        Pay pay = new Pay()
                .setOrderId(orderInfo.getOrderId())
                .setProductId(String.valueOf(payInfo.getTotalFee()))// 商品Id
                .setProductName(payInfo.getCoinName())// 商品名字
                .setProductDesc(payInfo.getTotalFee() * payInfo.getRatio() + payInfo.getCoinName())// 商品描述
                .setPrice("" + payInfo.getTotalFee() * 100)// 商品单价
                .setBuyNum(1)// 购买数量
                .setServerName(areaId)// 服务器名称
                .setServerID(String.valueOf(payInfo.getGameServerId()))// 服务器Id
                .setRoleName(rolename) // 角色名称
                .setRoleID(roleid) // 角色Id
                .setRoleLevel(level) // 角色等级
                .setVip(vip)// vip等级
                .setCoinNum(totalcoin);// 货币数量
        KyGameSdk.Game.pay(pay);
	}
	
	@Override
	public void exit(Activity activity) {
		// Exit is handed to the SDK's back-press handling; its decision returns through
		// onExitSuccess or onExitCanceled.
		KyGameSdk.Activity.onBackPressed();
	}
}
