package com.valrivio.app.logic.address.model;

/**
 * 县/区: name s (key of res/raw/region.json)
 */
public class Area {
	private String s;

	public String getS() {
		return s;
	}
}
