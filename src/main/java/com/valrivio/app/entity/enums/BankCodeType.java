/*
 * Supported banks, each keyed by its short code as the constant name and carrying a display name.
 * Two static helpers export them, either as a code-to-name map or as a plain list of names.
 */
package com.valrivio.app.entity.enums;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行列表
 */
public enum BankCodeType {

	ABC("中国农业银行"),

	BOC("中国银行"),

	BOCOM("交通银行"),

	ICBC("中国工商银行"),

	CMB("招商银行"),

	CMBC("中国民生银行"),

	CCB("中国建设银行"),

	CEB("光大银行"),

	CIB("兴业银行"),

	CNCB("中信银行"),

	GDB("广东发展银行"),

	SPDB("上海浦东发展银行"),

	HXB("华夏银行"),

	PSBC("邮政储蓄银行"),

	PAB("平安银行"),

	BOS("上海银行");

	private String bankName;

	private BankCodeType(String bankName) { this.setBankName(bankName); }

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	/**
	 * Builds a fresh LinkedHashMap on each call, so entries keep declaration order, with the first
	 * entry being "ABC" mapped to its bank name. Changes a caller makes to the map do not affect
	 * later calls.
	 */
	public static Map<String, String> getBankCodeMap() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (BankCodeType bankCodeType : BankCodeType.values()) {
			map.put(bankCodeType.name(), bankCodeType.getBankName());
		}
		return map;
	}

    /**
     * Returns a new list of display names only, in declaration order, so index 0 holds ABC's name;
     * codes are dropped, so use getBankCodeMap when the code is needed.
     */
    public static List<String> getBankNameList() {
        List<String> list = new ArrayList<String>();
        BankCodeType[] bankCodeTypes = BankCodeType.values();
        for (BankCodeType bankCodeType : bankCodeTypes) {
            list.add(bankCodeType.getBankName());
        }
        return list;
    }

}
