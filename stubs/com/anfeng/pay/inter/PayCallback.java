// Stand-in for the AnFeng SDK's payment callback.
package com.anfeng.pay.inter;

public interface PayCallback {
	void onPaySuccess(String result);

	void onPayFailure(String orderId);

	void onPayCancel();
}
