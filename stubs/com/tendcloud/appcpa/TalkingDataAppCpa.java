// Stand-in for the TalkingData ad tracking SDK: each report is one log line under the tag "TalkingData".
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

/**
 * Calls only log at error level and upload nothing, unlike the real TalkingData SDK, which sends
 * them.
 */
public class TalkingDataAppCpa {
	public static void init(Context context, String appId, String channelId) {
		Log.e("TalkingData", "TalkingDataAppCpa.init " + appId + " " + channelId);
	}

	public static void onLogin(String accountId) {
		Log.e("TalkingData", "TalkingDataAppCpa.onLogin " + accountId);
	}

	public static void onCreateRole(String name) {
		Log.e("TalkingData", "TalkingDataAppCpa.onCreateRole " + name);
	}

	public static void onPlaceOrder(String accountId, Order order) {
		Log.e("TalkingData", "TalkingDataAppCpa.onPlaceOrder " + accountId + " " + order);
	}

	public static void onOrderPaySucc(String accountId, String orderId, int amount, String currencyType, String payType) {
		Log.e("TalkingData", "TalkingDataAppCpa.onOrderPaySucc " + accountId + " " + orderId + " " + amount + " " + currencyType + " " + payType);
	}
}
