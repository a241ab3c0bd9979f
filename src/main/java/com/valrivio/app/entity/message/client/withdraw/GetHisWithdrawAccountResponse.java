/*
 * Response message that adds a list of WithdrawAccountVo withdraw account entries to the fields
 * inherited from ResponseMessage.
 */
package com.valrivio.app.entity.message.client.withdraw;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.WithdrawAccountVo;

import java.util.List;

/**
 * 取提现信息集合。
 */
public class GetHisWithdrawAccountResponse extends ResponseMessage {
	
	private static final long serialVersionUID = 603944230439858L;

	/**
	 * Null until setVoList is called, and returned as the same list object.
	 */
	private List<WithdrawAccountVo> voList;

	public List<WithdrawAccountVo> getVoList() {
		return voList;
	}

	public void setVoList(List<WithdrawAccountVo> voList) {
		this.voList = voList;
	}

}
