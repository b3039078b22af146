// Stand-in for the TalkingData game analytics mission reports: each is one log line under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {
	public static void onBegin(String mission) {
		Log.e("TalkingData", "TDGAMission.onBegin " + mission);
	}

	public static void onCompleted(String mission) {
		Log.e("TalkingData", "TDGAMission.onCompleted " + mission);
	}

	public static void onFailed(String mission, String cause) {
		Log.e("TalkingData", "TDGAMission.onFailed " + mission + " " + cause);
	}
}
