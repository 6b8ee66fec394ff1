package com.drateno.sdk.game.smspay;

/**
 * What onPrePay decided: whether the listener has already been answered, and the product to pay
 * for when it has not.
 */
public class YgSmsPayPrePayResult {
	private boolean isAnswered;
	private YgSmsPayProductCommonInfo productCommonInfo;

	public YgSmsPayPrePayResult(boolean isAnswered) {
		this.isAnswered = isAnswered;
	}

	public boolean isAnswered() {
		return isAnswered;
	}

	public YgSmsPayProductCommonInfo getProductCommonInfo() {
		return productCommonInfo;
	}

	public void setProductCommonInfo(YgSmsPayProductCommonInfo productCommonInfo) {
		this.productCommonInfo = productCommonInfo;
	}
}
