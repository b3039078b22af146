// Stand-in for the AnFeng SDK's order.
package com.anfeng.pay.entity;

public class OrderInfo {
	public final String orderId, price, name, desc;

	public OrderInfo(String orderId, String price, String name, String desc) {
		this.orderId = orderId;
		this.price = price;
		this.name = name;
		this.desc = desc;
	}
}
