// Stand-in for the Cocos2d-x engine's GL view: there is no GL thread here, so queued events run on the main looper.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView {
	private static final Cocos2dxGLSurfaceView instance = new Cocos2dxGLSurfaceView();

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	public void queueEvent(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
