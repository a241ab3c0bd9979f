/*
 * Request message that names one withdrawal by drawNo, the same Long key that
 * GetWithDrawDetailResponse carries back.
 */
package com.valrivio.app.entity.message.client.withdraw;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 提现详情
 * 
 */
public class GetWithDrawDetailRequest extends RequestMessage {
	
	private static final long serialVersionUID = -7427897079517772764L;

	/**
	 * 提现编号。
	 */
    private Long drawNo;

	public Long getDrawNo() {
		return drawNo;
	}

	public void setDrawNo(Long drawNo) {
		this.drawNo = drawNo;
	}



}
