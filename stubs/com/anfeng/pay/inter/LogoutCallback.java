// Stand-in for the AnFeng SDK's logout callback.
package com.anfeng.pay.inter;

public interface LogoutCallback {
	void onLogout();
}
