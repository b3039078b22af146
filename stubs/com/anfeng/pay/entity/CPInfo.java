// Stand-in for the AnFeng SDK's app info.
package com.anfeng.pay.entity;

public class CPInfo {
	public final String appKey;

	public CPInfo(String appKey) {
		this.appKey = appKey;
	}
}
