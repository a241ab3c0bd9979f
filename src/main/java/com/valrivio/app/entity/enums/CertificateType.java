/*
 * Identity document types, each pairing a two-digit code string with a display memo.
 */
package com.valrivio.app.entity.enums;

/**
 * 证件类型
 */
public enum CertificateType {

	/**
	 * 01
	 */
	Identity("01", "身份证"),

	/**
	 * 02
	 */
	Officer("02", "军官证"),

	/**
	 * 03
	 */
	Passport("03", "护照"),

	/**
	 * 04
	 */
	ReentryPermit("04", "回乡证"),

	/**
	 * 05
	 */
	Taiwan("05", "台胞证"),

	/**
	 * 06
	 */
	Police("06", "警官证"),

	/**
	 * 07
	 */
	Soldier("07", "士兵证"),

	/**
	 * 99
	 */
	Other("99", "其他证件"),;
	/**
	 * 简码
	 */
	private String code;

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

	/**
	 * Returns the code string, such as "01" for Identity or "99" for Other; codes skip from "07"
	 * to "99", so they cannot be derived from ordinal().
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	private CertificateType(String code, String memo) {
		this.code = code;
		this.memo = memo;
	}

}
