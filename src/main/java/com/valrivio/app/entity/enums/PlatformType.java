/*
 * Two platform types with display memos, plus a lookup by lowercase name.
 */
package com.valrivio.app.entity.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台类型
 */
public enum PlatformType {

	Platform("平台"),

	Tenant("商户");

	/**
	 * Filled once by the static block with lowercase names, so parse matches only "platform" or
	 * "tenant"; parse("Platform"), unknown names and null all return null.
	 */
	private static Map<String, PlatformType> cache = new HashMap<String, PlatformType>();
	static {
		for (PlatformType v : PlatformType.values()) {
			cache.put(v.name().toLowerCase(), v);
		}
	}

	/**
	 * 解析
	 */
	public static PlatformType parse(String name) {
		return cache.get(name);
	}
	
	/**
	 * 备注
	 */
	private String memo;

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	private PlatformType(String memo) {
		this.memo = memo;
	}
}
