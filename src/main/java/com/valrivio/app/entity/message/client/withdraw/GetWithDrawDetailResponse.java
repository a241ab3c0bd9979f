/*
 * Response message that describes a single withdrawal: its number, trade type, amount, memo,
 * WithdrawStatus, trade time and the withdrawable amount after the trade. Each field is a plain
 * property with no checks, so any of them may be null.
 */
package com.valrivio.app.entity.message.client.withdraw;

import com.valrivio.app.entity.enums.WithdrawStatus;
import com.valrivio.app.entity.message.client.ResponseMessage;

import java.util.Date;

/**
 * 提现详情
 * 
 */
public class GetWithDrawDetailResponse extends ResponseMessage {
	
	private static final long serialVersionUID = 6039468646730439858L;
	
	/**
	 * 提现编号。
	 */
    private Long drawNo;
	/**
	 * 操作类型
	 */
	private String tradeType;
	/**
	 * 操作金额
	 */
	private Integer tradeMoney;
	/**
	 * 受理备注。
	 */
    private String memo;
	/**
	 * 提现状态
	 */
    private WithdrawStatus status;
	/**
	 * 交易时间
	 */
    private Date tradeTime;
    /**
     * 操作后可提金额
     */
    private Integer afterMoney;

	public Long getDrawNo() {
		return drawNo;
	}

	public void setDrawNo(Long drawNo) {
		this.drawNo = drawNo;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	/**
	 * Held as an Integer, so it is null until set and cannot go above Integer.MAX_VALUE. No sign
	 * check is made.
	 */
	public Integer getTradeMoney() {
		return tradeMoney;
	}

	public void setTradeMoney(Integer tradeMoney) {
		this.tradeMoney = tradeMoney;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public WithdrawStatus getStatus() {
		return status;
	}

	public void setStatus(WithdrawStatus status) {
		this.status = status;
	}

	public Date getTradeTime() {
		return tradeTime;
	}

	/**
	 * Stores the caller's Date object itself, so changing that Date later also changes this
	 * response.
	 */
	public void setTradeTime(Date tradeTime) {
		this.tradeTime = tradeTime;
	}

	/**
	 * Not derived from tradeMoney here. Each value is set on its own.
	 */
	public Integer getAfterMoney() {
		return afterMoney;
	}

	public void setAfterMoney(Integer afterMoney) {
		this.afterMoney = afterMoney;
	}

}
