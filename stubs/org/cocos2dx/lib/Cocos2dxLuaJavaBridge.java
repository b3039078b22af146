// Stand-in for the Cocos2d-x engine's Lua bridge: there is no Lua here, so each call logs what Lua would get.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Cocos2dxLua";

	/**
	 * Returns void here; Cocos2d-x's native version returns an int.
	 */
	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.e(TAG, "call " + luaFunctionId + " " + value);
	}

	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.e(TAG, "callGlobal " + luaFunctionName + " " + value);
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		Log.e(TAG, "release " + luaFunctionId);
	}
}
