/*
 * Holds the id, the price in yuan as text and the display name of one item, read by the purchase
 * dialog.
 */
package com.ralvivia.qhzs;

public class PayInfo {
	String productId;
	String price;
	String productName;

	public PayInfo(String productId, String price, String productName) {
		this.productId = productId;
		this.price = price;
		this.productName = productName;
	}
}
