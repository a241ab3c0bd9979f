/*
 * Serializable dictionary entry made of a key and a value, with a parent key, a sort order, a memo
 * and an enabled flag. Each entry points to its parent through parentDataKey.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.Bool;

import java.io.Serializable;

/**
 * 一般字典基础数据。
 * 
 */
public class DictionaryVo implements Serializable{

	private static final long serialVersionUID = -4400287966658497001L;
	/**
	 * 字典KEY的父级DataKey
	 */
	private String parentDataKey = "-1";
	/**
	 * 字典键。
	 */
	private String dataKey;
	/**
	 * 字典值。
	 */
	private String dataValue;
	/**
	 * 排序
	 */
	private Integer sort;
	/**
	 * 备注说明，不一定是取值范围说明。
	 */
	private String memo;
	/**
	 * 是否启用。
	 */
	private Bool isEnable = Bool.TRUE;
	/**
	 * A new object returns "-1" here rather than null. setParentDataKey can still store null or
	 * any other string.
	 */
	public String getParentDataKey() {
		return parentDataKey;
	}
	public void setParentDataKey(String parentDataKey) {
		this.parentDataKey = parentDataKey;
	}
	public String getDataKey() {
		return dataKey;
	}
	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}
	public String getDataValue() {
		return dataValue;
	}
	public void setDataValue(String dataValue) {
		this.dataValue = dataValue;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	/**
	 * Defaults to Bool.TRUE, so entries count as enabled unless set otherwise. A null set through
	 * the setter overwrites the default.
	 */
	public Bool getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Bool isEnable) {
		this.isEnable = isEnable;
	}
	public void setSort(Integer sort) {
		this.sort = sort;
	}
	/**
	 * Null until set. This class does not order entries by this value itself.
	 */
	public Integer getSort() {
		return sort;
	}
}
