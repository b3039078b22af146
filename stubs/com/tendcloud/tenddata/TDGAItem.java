// Stand-in for the TalkingData game analytics item reports: each is one log line under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
	public static void onPurchase(String item, int number, int price) {
		Log.e("TalkingData", "TDGAItem.onPurchase " + item + " " + number + " " + price);
	}
}
