/*
 * Response message that adds a list of BankCardVo bank card entries to the fields inherited from
 * ResponseMessage.
 */
package com.valrivio.app.entity.message.client.withdraw;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.BankCardVo;

import java.util.List;

/**
 * 银行卡列表Response
 * 
 */
public class BankCardListResponse extends ResponseMessage{

	private static final long serialVersionUID = 6353401166118661187L;
	
	private List<BankCardVo> bankCardList;

	public List<BankCardVo> getBankCardList() {
		return bankCardList;
	}

	/**
	 * Stores the caller's list itself, with no copy, so later changes to that list show in this
	 * response.
	 */
	public void setBankCardList(List<BankCardVo> bankCardList) {
		this.bankCardList = bankCardList;
	}
	
}
