/*
 * Answers a buy-again request with the products that failed to be added, as LimitProductVo
 * entries. The list is held by reference and is null until setLimitProductList is called.
 */
package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.LimitProductVo;

import java.util.List;

/**
 * 再次购买响应对象
 * 
 */
public class BuyAgainResponse extends ResponseMessage {
	private static final long serialVersionUID = -6343739612502041448L;

	/** 加入失败商品列表 */
	private List<LimitProductVo> limitProductList;

	public List<LimitProductVo> getLimitProductList() {
		return limitProductList;
	}

	public void setLimitProductList(List<LimitProductVo> limitProductList) {
		this.limitProductList = limitProductList;
	}
}
