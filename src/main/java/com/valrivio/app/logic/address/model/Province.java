package com.valrivio.app.logic.address.model;

import java.util.List;

/**
 * 省: name p, cities c (keys of res/raw/region.json)
 */
public class Province {
	private String p;
	private List<City> c;

	public String getP() {
		return p;
	}

	public List<City> getC() {
		return c;
	}
}
