package com.valrivio.app.logic.address.model;

import java.util.List;

/**
 * 市: name n, districts a (keys of res/raw/region.json)
 */
public class City {
	private String n;
	private List<Area> a;

	public String getN() {
		return n;
	}

	public List<Area> getA() {
		return a;
	}
}
