/*
 * Response message carrying one product's image-and-text detail as a single string, set and read
 * without any parsing.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 商品图文详情响应报文
 */
public class ProductImgDetailResponse extends ResponseMessage {

	private static final long serialVersionUID = 1L;
    //商品图文详情
	private String imgTemplateContent;

	public String getImgTemplateContent() {
		return imgTemplateContent;
	}

	public void setImgTemplateContent(String imgTemplateContent) {
		this.imgTemplateContent = imgTemplateContent;
	}
}
