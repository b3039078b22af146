/*
 * Connects a Cocos2d-x Lua game to the AnFeng login and payment SDK and to TalkingData analytics.
 * Lua calls these static methods, which move onto the UI thread, call the SDK, and send results
 * back through a Lua function handle stored by setLuaFunc and run on the GL thread by recallLua.
 * initPlatform must run first, because most methods read the activity it stores. gameLogin creates
 * the account that submitUserLoginInfo later updates, and it stores the role id that the order
 * reports carry.
 */
package com.game.platform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.anfeng.pay.AnFengPaySDK;
import com.anfeng.pay.entity.CPInfo;
import com.anfeng.pay.entity.OrderInfo;
import com.anfeng.pay.inter.LoginCallback;
import com.anfeng.pay.inter.LogoutCallback;
import com.anfeng.pay.inter.PayCallback;
import com.tendcloud.appcpa.Order;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.text.DecimalFormat;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Platform {
	private static final String TAG = "JNI_GameSdk";
	/**
	 * Set by initPlatform and replaced by setCurrentActivity. Dialogs, toasts, UI-thread posting,
	 * SDK calls and lifecycle analytics all use it.
	 */
	private static Activity _gameActivity = null;
	/**
	 * Handle of the Lua callback for the latest request. login, switchAccount, logout and payFunc
	 * each overwrite it on the UI thread before doing anything else.
	 */
	private static int _luaFunc = 0;
	/**
	 * Created by gameLogin and null until then. If submitUserLoginInfo runs earlier, its level
	 * update throws inside its try block and the error is only logged.
	 */
	private static TDGAAccount _mAccount;
	/**
	 * Role id stored by gameLogin and passed to the TalkingData order and payment reports. It is
	 * null if no role has logged in yet.
	 */
	private static String _roleId;
	
	private static AnFengPaySDK sdk = AnFengPaySDK.getInstance();
	
	public static void setLuaFunc(int luaFunc){
		Log.e(TAG, "setLuaFunc calling...luaFunc=" + luaFunc);
		Platform._luaFunc = luaFunc;
	}
	
	/**
	 * Sends a result string to the stored Lua callback and then releases that handle, so one
	 * handle carries one result.
	 */
	public static void recallLua(String data){
		class LuaRunnable implements Runnable {
			public  int luaFunc;
			public  String data;
			
			public LuaRunnable(int luaFunc, String data) {
				this.luaFunc = luaFunc;
				this.data = data;
			}
			
			public void run() {
				try {
					Log.e(TAG, "recallLua calling...luaFunc=" + this.luaFunc + ";data=" + this.data);
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, data);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(),e);
				} 
			}
		};
		
		// The handle is captured now, so a later setLuaFunc does not change which Lua function
		// this call reaches.
		// Lua calls are queued onto the GL thread, where the Cocos2d-x Lua engine runs, rather
		// than made on the caller's thread.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new LuaRunnable(Platform._luaFunc, data));
	}
	
	/**
	 * Calls a Lua global function by name on the GL thread. It does not use or release the stored
	 * handle.
	 */
	public static void javaCallLuaFunc(final String luaFunctionName, final String value){
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

			public void run() {
				try {
					Log.e(TAG, "javaCallLuaFunc calling...;luaFunctionName=" + luaFunctionName + ";value=" + value);
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(),e);
				} 
			}
		});
	}
	
	/**
	 * Shows a non-cancelable dialog whose only button calls the Lua global switchAccount with an
	 * empty string. The dialog is built directly, so the caller must already be on the UI thread.
	 */
	public static void changeAccountTip(){
		AlertDialog.Builder ab = new AlertDialog.Builder(_gameActivity);
		ab.setMessage("请重新登录游戏！");
		ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				javaCallLuaFunc("switchAccount", "");
			}
		});
		ab.setCancelable(false);
		ab.show();
		
	}
	
	/**
	 * Finishes the activity first, then ends the whole process.
	 */
	public static void destroyGame(){
		_gameActivity.finish();
		System.exit(0);
	}

	public static Activity getGameActivity(){
		return _gameActivity;
	}

	/**
	 * Both analytics SDKs are set up before AnFeng. An exception from the update check or from SDK
	 * init is logged and swallowed, so the game keeps starting without the payment SDK.
	 */
	public static void initPlatform(Activity gameActivity){
		_gameActivity = gameActivity;
		TalkingDataGA.init(_gameActivity, PlatformConfig.gameId, PlatformConfig.channelId);
		TalkingDataAppCpa.init(_gameActivity, PlatformConfig.adId, PlatformConfig.channelId);
		try {
			sdk.checkGameUpdate(_gameActivity);
			
			CPInfo cpInfo = new CPInfo(PlatformConfig.APP_KEY);
			sdk.init(_gameActivity, cpInfo);
		
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(),e);
		} 
	}
	
	/**
	 * Swaps the stored activity without setting the SDKs up again.
	 */
	public static void setCurrentActivity(final Activity gameActivity){
		Log.e(TAG, "setCurrentActivity calling...");
		_gameActivity = gameActivity;
	}
	
	/**
	 * Sends Lua "success|uid|uuid|ucid" on success. Both failure and cancel send plain "fail", so
	 * Lua cannot tell them apart.
	 */
	public static void login(final int luaFunc){
		Log.e(TAG, "login calling...");
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "login run calling...");
					
					Platform.setLuaFunc(luaFunc);
					
					sdk.anfanLogin(_gameActivity,new LoginCallback() {
						@Override
						public void onLoginSuccess(String uid, String uuid, String ucid) {
							Toast.makeText(_gameActivity, "用户登陆成功", Toast.LENGTH_LONG).show();
							// 开启浮动窗口
							sdk.addFloatBall(_gameActivity);
							recallLua("success|"+uid+"|"+uuid+"|"+ ucid);
						}
						@Override
						public void onLoginFailure() {
							Toast.makeText(_gameActivity, "登录失败", Toast.LENGTH_LONG).show();
							recallLua("fail");
						}
						@Override
						public void onLoginCancel() {
							Toast.makeText(_gameActivity, "登录取消", Toast.LENGTH_LONG).show();
							recallLua("fail");
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(),e);
				} 
			}
		});
	}
	
	/**
	 * Only records the Lua callback handle, on the UI thread.
	 */
	public static void switchAccount(final int luaFunc){
		Log.e(TAG, "switchAccount calling...");
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "switchAccount run calling...");
					Platform.setLuaFunc(luaFunc);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(),e);
				} 
			}
		});
	}
	
	/**
	 * Like switchAccount, this only records the Lua callback handle on the UI thread.
	 */
	public static void logout(final int luaFunc){
		Log.e(TAG, "logout calling...luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "logout run calling...");
					Platform.setLuaFunc(luaFunc);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(),e);
				} 
			}
		});
	}
	
	public static void tdPay(int luaFunc, String orderId, int money,int gameMoney, String productName, String payurl){
		payFunc(luaFunc, orderId, money, gameMoney, productName, payurl);
	}
	
	/**
	 * Same as tdPay, except the game-currency amount reported to analytics is fixed at 100.
	 */
	public static void pay(final int luaFunc, String orderId, int money, String productName, String payurl){
		payFunc(luaFunc, orderId, money, 100, productName, payurl);
	}
	
	/**
	 * money is a whole amount in yuan. On success, Lua receives "success" and both analytics SDKs
	 * record the payment. On failure or cancel, Lua receives "fail" and no analytics event is
	 * sent.
	 */
	public static void payFunc(final int luaFunc, final String orderId, final int money, final int gameMoney, final String productName, final String payurl){
		Log.e(TAG, "pay calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "pay run calling...");
					Platform.setLuaFunc(luaFunc);
					
					// The currency "RMB" and the payment type "AliPay" are fixed here, whatever
					// channel the user actually pays through.
					TDGAVirtualCurrency.onChargeRequest(orderId, productName, money, "RMB", gameMoney, "AliPay");
					
					// Order total and item price are money times 100, e.g. 6 becomes 600; the success
					// report below uses the same scaling.
					Order order = Order.createOrder(orderId, money * 100, "CNY").addItem(productName, productName, money * 100, 1);
					TalkingDataAppCpa.onPlaceOrder(_roleId, order);
					
					// Gives the SDK a two-decimal amount string; for example, money 6 becomes
					// "6.00".
					DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0  
					OrderInfo orderInfo = new OrderInfo(orderId,df.format(money),productName, productName);
					
					sdk.anFanPay(_gameActivity, orderInfo, payurl, new PayCallback() {
						@Override
						public void onPaySuccess(String result) {
							Toast.makeText(_gameActivity, "支付成功", Toast.LENGTH_SHORT).show();
							// Lua is notified before the analytics success events are sent.
							recallLua("success");
							
							TDGAVirtualCurrency.onChargeSuccess(orderId);
							TalkingDataAppCpa.onOrderPaySucc(_roleId, orderId, money * 100, "CNY", "AliPay");
						}
						@Override
						public void onPayFailure(String orderId) {
							Toast.makeText(_gameActivity, "支付失败了", Toast.LENGTH_SHORT).show();
							recallLua("fail");
						}
						@Override
						public void onPayCancel() {
							Toast.makeText(_gameActivity, "放弃支付", Toast.LENGTH_SHORT).show();
							recallLua("fail");
						}
					});
					
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(),e);
				} 
			}
		});
	}
	
	/**
	 * luaFunc is only logged; it is never stored or called. Confirming runs the SDK logout, and
	 * its callback ends the process. Cancel just closes the dialog.
	 */
	public static void exitGame(final int luaFunc){
		Log.e(TAG, "exit calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.e(TAG, "exitGame run calling...");
					new AlertDialog.Builder(_gameActivity).setMessage("是否确定退出游戏")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							sdk.gameLogout(_gameActivity, new LogoutCallback() {
								@SuppressLint("ShowToast")
								@Override
								public void onLogout() {
									 _gameActivity.finish();
									 System.exit(0);
								}
							});
						}
					})
					.setNegativeButton("取消", null).show();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(),e);
				} 
			}
		});
	}

	
	/**
	 * Both lifecycle hooks pass the stored activity to TalkingData, so they need initPlatform to
	 * have run.
	 */
	public static void onResume() {
		TalkingDataGA.onResume(_gameActivity);
	}

	public static void onPause() {
		TalkingDataGA.onPause(_gameActivity);
	}

	public static void onDestroy() {
	}
	

	public static void createRole(final String name) {
		Log.e(TAG, "创建角色成功...");
		// The role name is reported as the created role.
		TalkingDataAppCpa.onCreateRole(name);
	}
	
	/**
	 * 关卡统计
	 * @param name 关卡名
	 * @param type 0 开始, 1 完成, 2 失败
	 */
	public static void guanKaTongJi(final String name, final int type){
		Log.e(TAG, "===关卡统计..." + name);
		// Type values other than 0, 1 and 2 are ignored.
		if (type == 0) {
			TDGAMission.onBegin(name);
		} else if (type == 1) {
			TDGAMission.onCompleted(name);
		} else if (type == 2) {
			TDGAMission.onFailed(name, "fail");
		}
	}
	
	/**
	 * 游戏币统计
	 * @param reason 原因
	 * @param virtualCurrencyAmount 大于0为获得, 否则为消耗
	 */
	public static void jinBiTongJi(final String reason, final int virtualCurrencyAmount){
		Log.e(TAG, "游戏币统计...");
		// Zero counts as spending. For example, -50 records a purchase of one item named by the
		// reason at a price of 50.
		if (virtualCurrencyAmount > 0) {
			TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
		} else {
			Log.e(TAG, "游戏币统计..." + (-virtualCurrencyAmount));
			TDGAItem.onPurchase(reason, 1, (-virtualCurrencyAmount));
		}
	}
	
	/**
	 * Sets up the analytics account keyed by role id, with a fixed gender and an age of 20. It
	 * must run before submitUserLoginInfo and before payments, so that the account and role id
	 * exist.
	 */
	public static void gameLogin(String roleId, String roleName, int roleLevel, String serviceArea){
		_roleId = roleId;
		_mAccount = TDGAAccount.setAccount(_roleId);
        _mAccount.setAccountType(TDGAAccount.AccountType.REGISTERED);
        _mAccount.setAccountName(roleName);
        _mAccount.setLevel(roleLevel);
        _mAccount.setGender(TDGAAccount.Gender.UNKNOW);
        _mAccount.setAge(20);
        _mAccount.setGameServer(serviceArea);
        
        TalkingDataAppCpa.onLogin(_roleId);
	}
	
	public static void submitUserLoginInfo(String action, final String roleId, final String roleLevel, String serviceArea, final String roleName) {
		Log.e(TAG, "submitUserLoginInfo calling...");
		
		_gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                	Log.e(TAG, "submitUserLoginInfo run calling ...");
					// A non-numeric level throws NumberFormatException, which is caught and
					// logged, and the level stays as it was. The other parameters are not used.
					_mAccount.setLevel(Integer.parseInt(roleLevel));
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(),e);
				} 
            }
        });
	}

}
