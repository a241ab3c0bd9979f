/*
 * Serializable holder of ads, grouped as lists of AdInfoUnit under string keys.
 */
package com.valrivio.app.entity.message.client.ad.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AdInfoMapVo implements Serializable {

	private static final long serialVersionUID = 7878834L;

	
	/**
	 * Getter and setter share the map reference, so changes made through either affect this
	 * object.
	 */
	private Map<String,List<AdInfoUnit>> adInfoMap ;

	public Map<String,List<AdInfoUnit>> getAdInfoMap() {
		return adInfoMap;
	}

	public void setAdInfoMap(Map<String,List<AdInfoUnit>> adInfoMap) {
		this.adInfoMap = adInfoMap;
	}
	
	
}
