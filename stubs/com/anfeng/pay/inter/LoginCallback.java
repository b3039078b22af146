// Stand-in for the AnFeng SDK's sign-in callback.
package com.anfeng.pay.inter;

public interface LoginCallback {
	void onLoginSuccess(String uid, String uuid, String ucid);

	void onLoginFailure();

	void onLoginCancel();
}
