// Stand-in for the TalkingData game analytics SDK: each report is one log line under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
	public static void init(Context context, String appId, String channelId) {
		Log.e("TalkingData", "TalkingDataGA.init " + appId + " " + channelId);
	}

	public static void onResume(Activity activity) {
		Log.e("TalkingData", "TalkingDataGA.onResume " + activity);
	}

	public static void onPause(Activity activity) {
		Log.e("TalkingData", "TalkingDataGA.onPause " + activity);
	}
}
