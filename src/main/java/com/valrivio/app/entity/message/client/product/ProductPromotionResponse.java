package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ProductComboVo;
import com.valrivio.app.entity.message.vo.PromotionActivityRespVo;

import java.util.List;

//商品促销活动响应报文
public class ProductPromotionResponse extends ResponseMessage {

	private static final long serialVersionUID = 2918501203057389270L;

	//黄金搭档列表
	private List<ProductComboVo> productCombo;
	
	//促销活动信息
	private List<PromotionActivityRespVo> promotionActivity;
	
	//组合销售最优惠
	private Integer comboBiggestDiscount;
	
	/**
	 * @return the productCombo
	 */
	public List<ProductComboVo> getProductCombo() {
		// Both lists are returned as stored and stay null until set, so a missing combo or
		// activity list reads as null rather than empty.
		return productCombo;
	}

	/**
	 * @param productCombo the productCombo to set
	 */
	public void setProductCombo(List<ProductComboVo> productCombo) {
		this.productCombo = productCombo;
	}

	/**
	 * @return the promotionActivity
	 */
	public List<PromotionActivityRespVo> getPromotionActivity() {
		return promotionActivity;
	}

	/**
	 * @param promotionActivity the promotionActivity to set
	 */
	public void setPromotionActivity(List<PromotionActivityRespVo> promotionActivity) {
		this.promotionActivity = promotionActivity;
	}

	/**
	 * @return the comboBiggestDiscount
	 */
	public Integer getComboBiggestDiscount() {
		// This is an Integer, so null means no value was set. Unboxing it to int while it is null
		// throws NullPointerException.
		return comboBiggestDiscount;
	}

	/**
	 * @param comboBiggestDiscount the comboBiggestDiscount to set
	 */
	public void setComboBiggestDiscount(Integer comboBiggestDiscount) {
		this.comboBiggestDiscount = comboBiggestDiscount;
	}

}
