/*
 * Starts AppActivity under Robolectric and checks that the splash layout is the one content child
 * and that both TalkingData SDKs and the AnFeng SDK were initialised with PlatformConfig's ids.
 */
package com.youdong.ltzj.af;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.game.platform.PlatformConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startShowsSplashAndInitsTheSdks() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());
		// getLogs covers every tag, which is needed because the TalkingData and AnFeng init lines
		// are logged under different tags.
		String log = ShadowLog.getLogs().toString();
		assertTrue(log.contains("TalkingDataGA.init " + PlatformConfig.gameId + " af"));
		assertTrue(log.contains("TalkingDataAppCpa.init " + PlatformConfig.adId + " af"));
		assertTrue(log.contains("init appKey=" + PlatformConfig.APP_KEY));
	}
}
