/*
 * Response message carrying the image server address as a string; the value is null until
 * setImgServiceAddr is called.
 */
package com.valrivio.app.entity.message.client.accessserver;

import com.valrivio.app.entity.message.client.ResponseMessage;

public class GetImgServerAddressResponse extends ResponseMessage {

	private static final long serialVersionUID = 5637477398189581349L;

	// 图片服务器地址
	private String imgServiceAddr;

	public String getImgServiceAddr() {
		return imgServiceAddr;
	}

	public void setImgServiceAddr(String imgServiceAddr) {
		this.imgServiceAddr = imgServiceAddr;
	}

}
