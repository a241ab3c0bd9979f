/*
 * Answers a freight request with freight entries as OrderStoreFreightVo objects; the list is held
 * by reference and stays null until setFreightList is called.
 */
package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.OrderStoreFreightVo;

import java.util.List;

public class FreightResponse extends ResponseMessage {

	private static final long serialVersionUID = 1093989639706378872L;
	// 运费集合
	private List<OrderStoreFreightVo> freightList;

	public List<OrderStoreFreightVo> getFreightList() {
		return freightList;
	}

	public void setFreightList(List<OrderStoreFreightVo> freightList) {
		this.freightList = freightList;
	}
}
