/*
 * Launch activity that shows PlatformConfig's splash layout, then passes itself to
 * Platform.initPlatform and forwards each later resume, pause and destroy to the matching Platform
 * method.
 */
package com.youdong.ltzj.af;

import android.app.Activity;
import android.os.Bundle;

import com.game.platform.Platform;
import com.game.platform.PlatformConfig;

public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PlatformConfig.getLayoutSplash());
		Platform.initPlatform(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Platform.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Platform.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Platform.onDestroy();
	}
}
