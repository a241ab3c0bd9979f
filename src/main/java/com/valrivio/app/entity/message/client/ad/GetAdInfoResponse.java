/*
 * Response message wrapping one AdInfoMapVo, which groups ad units by string key; the wrapped
 * value is null until setAdInfoVo is called.
 */
package com.valrivio.app.entity.message.client.ad;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.ad.entity.AdInfoMapVo;

/**
 * 
 * 广告返回对象
 * 
 */
public class GetAdInfoResponse extends ResponseMessage {

	private static final long serialVersionUID = 8207150334461907019L;

	// 广告数据
	private AdInfoMapVo adInfoVo;

	public AdInfoMapVo getAdInfoVo() {
		return adInfoVo;
	}

	public void setAdInfoVo(AdInfoMapVo adInfoVo) {
		this.adInfoVo = adInfoVo;
	}

}
