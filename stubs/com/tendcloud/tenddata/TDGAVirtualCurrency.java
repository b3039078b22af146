// Stand-in for the TalkingData game analytics currency reports: each is one log line under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String iapId, int amount, String currencyType, int virtualAmount, String paymentType) {
		Log.e("TalkingData", "TDGAVirtualCurrency.onChargeRequest " + orderId + " " + iapId + " " + amount + " " + currencyType + " " + virtualAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.e("TalkingData", "TDGAVirtualCurrency.onChargeSuccess " + orderId);
	}

	public static void onReward(int virtualAmount, String reason) {
		Log.e("TalkingData", "TDGAVirtualCurrency.onReward " + virtualAmount + " " + reason);
	}
}
