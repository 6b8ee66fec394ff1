/*
 * Plain holder for a product's feeId and isRepeated, the product-entry fields whose key names
 * YgAdapterInfoReader returns.
 */
package com.drateno.sdk.game.smspay;

public class YgSmsPayProductCommonInfo {
	private String feeId;
	private boolean isRepeated;

	public String getFeeId() {
		return feeId;
	}

	public void setFeeId(String feeId) {
		this.feeId = feeId;
	}

	public boolean isRepeated() {
		return isRepeated;
	}

	public void setRepeated(boolean isRepeated) {
		this.isRepeated = isRepeated;
	}
}
