// Stand-in for the AnFeng sign-in and payment SDK, which can't be had here: signs in locally and takes no payment.
package com.anfeng.pay;

import android.app.Activity;
import android.util.Log;

import com.anfeng.pay.entity.CPInfo;
import com.anfeng.pay.entity.OrderInfo;
import com.anfeng.pay.inter.LoginCallback;
import com.anfeng.pay.inter.LogoutCallback;
import com.anfeng.pay.inter.PayCallback;

import java.util.UUID;

public class AnFengPaySDK {
	private static final String TAG = "AnFengPaySDK";
	private static final AnFengPaySDK instance = new AnFengPaySDK();
	/** What the next sign-in answers: "success", "failure" or "cancel". */
	public static String loginAnswer = "success";
	/** Payments answer unpaid unless a test sets this. */
	public static boolean paid = false;
	private CPInfo cpInfo;
	private int logins = 0;

	public static AnFengPaySDK getInstance() {
		return instance;
	}

	public void checkGameUpdate(Activity activity) {
		Log.e(TAG, "checkGameUpdate: no update");
	}

	public void init(Activity activity, CPInfo cpInfo) {
		this.cpInfo = cpInfo;
		Log.e(TAG, "init appKey=" + cpInfo.appKey);
	}

	public void anfanLogin(Activity activity, LoginCallback callback) {
		if (loginAnswer.equals("failure")) {
			callback.onLoginFailure();
		} else if (loginAnswer.equals("cancel")) {
			callback.onLoginCancel();
		} else {
			logins++;
			callback.onLoginSuccess("uid" + logins, UUID.randomUUID().toString(), "ucid" + logins);
		}
	}

	public void addFloatBall(Activity activity) {
		Log.e(TAG, "addFloatBall");
	}

	public void anFanPay(Activity activity, OrderInfo order, String payurl, PayCallback callback) {
		Log.e(TAG, "anFanPay orderId=" + order.orderId + " price=" + order.price + " appKey=" + cpInfo.appKey);
		if (paid) {
			callback.onPaySuccess(order.orderId);
		} else {
			callback.onPayFailure(order.orderId);
		}
	}

	public void gameLogout(Activity activity, LogoutCallback callback) {
		callback.onLogout();
	}
}
