// Stand-in for the TalkingData ad tracking order: prints its id, total, currency and items.
package com.tendcloud.appcpa;

public class Order {
	private final String head;
	private final StringBuilder items = new StringBuilder();

	private Order(String head) {
		this.head = head;
	}

	public static Order createOrder(String orderId, int total, String currencyType) {
		return new Order(orderId + " total=" + total + " " + currencyType);
	}

	public Order addItem(String id, String category, int unitPrice, int count) {
		items.append(" item=").append(id).append(" price=").append(unitPrice).append(" x").append(count);
		return this;
	}

	@Override
	public String toString() {
		return head + items;
	}
}
