/*
 * Response message holding a list of label strings, stored and returned by reference, so caller
 * and message share one list.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.ResponseMessage;

import java.util.List;

/**
 * 热门标签响应消息
 *
 */
public class HotLabelListResponse  extends ResponseMessage{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setHotLabelList is called, so readers see null rather than an empty list.
	 */
	private List<String> hotLabelList;

	public void setHotLabelList(List<String> hotLabelList) {
		this.hotLabelList = hotLabelList;
	}

	/**
	 * @return the hotLabelList
	 */
	public List<String> getHotLabelList() {
		return hotLabelList;
	}
	
}
