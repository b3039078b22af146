/*
 * Holds the TalkingData and AnFeng identifiers read by Platform.initPlatform, and returns the
 * splash layout resource id.
 */
package com.game.platform;

import com.youdong.ltzj.af.R;

public class PlatformConfig {

	public static String gameId = "YOUR_TALKINGDATA_GAME_ID";
	public static String adId = "YOUR_TALKINGDATA_AD_ID";
	public static String channelId = "af";
	
	public static final String APP_KEY = "YOUR_ANFENG_APP_KEY";
	
	public static int getLayoutSplash(){
		return R.layout.splash;
	}

}
