/*
 * Payment channels with display memos; name() gives identifiers such as Alipay_app, while getMemo
 * returns the display label.
 */
package com.valrivio.app.entity.enums;

public enum PaymentProvider {
	
	Alipay_app("支付宝app"),
	
	Alipay_wap("支付宝wap"),
	
	Alipay_web("支付宝web"),
	
	Weixin_app("微信app"),

	UnionPay_app("银联app"),

	BalancePay("余额支付"),

	UnionPay_web("银联web");
	
	private String memo;

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
	
	private PaymentProvider(String memo) {
		this.memo = memo;
	}

}
