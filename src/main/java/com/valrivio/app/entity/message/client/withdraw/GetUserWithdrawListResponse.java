/*
 * Response message for a list of withdrawals. withdrawList holds the WithdrawVO entries and
 * totalCount holds a separate count.
 */
package com.valrivio.app.entity.message.client.withdraw;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.WithdrawVO;

import java.util.List;

/**
 * 提现response
 * 
 */
public class GetUserWithdrawListResponse extends ResponseMessage {

	private static final long serialVersionUID = -8382994808372896301L;

	/**
	 * Nothing here keeps this equal to withdrawList.size(), and both fields stay null until they
	 * are set.
	 */
	private Integer totalCount;
	
	private List<WithdrawVO> withdrawList;

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public List<WithdrawVO> getWithdrawList() {
		return withdrawList;
	}

	public void setWithdrawList(List<WithdrawVO> withdrawList) {
		this.withdrawList = withdrawList;
	}
	
	
	

}
