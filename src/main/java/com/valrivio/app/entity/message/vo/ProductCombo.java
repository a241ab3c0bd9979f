/*
 * Serializable description of a product combo: the product code it belongs to, total sold, combo
 * id, name, combo count, ComboType and memo. Each field is a plain property with a null default,
 * and no checks link one field to another.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.ComboType;

import java.io.Serializable;

/**
 * 组合商品
 * 
 */
public class ProductCombo implements Serializable{

	private static final long serialVersionUID = 4692039374939983804L;
	/**
	 * 商品编号。
	 */
	private String productCode;
	/**
	 * 总售卖数量
	 */
	private Integer saleTotal;
	/**
	 * 套餐编号。
	 */
	private Long comboId;
	/**
	 * 套餐名称。
	 */
	private String comboName;
	/**
	 * 套餐数量。
	 */
	private Integer comboTotal;
	/**
	 * 套餐类型。
	 */
	private ComboType comboType;
	/**
	 * 备注说明
	 */
	private String memo;
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	/**
	 * Nothing relates saleTotal to comboTotal. For example, saleTotal 5 with comboTotal 3 is
	 * accepted as is.
	 */
	public Integer getSaleTotal() {
		return saleTotal;
	}
	public void setSaleTotal(Integer saleTotal) {
		this.saleTotal = saleTotal;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public Long getComboId() {
		return comboId;
	}
	public void setComboId(Long comboId) {
		this.comboId = comboId;
	}
	public String getComboName() {
		return comboName;
	}
	public void setComboName(String comboName) {
		this.comboName = comboName;
	}
	/**
	 * Null until set, with no lower bound checked.
	 */
	public Integer getComboTotal() {
		return comboTotal;
	}
	public void setComboTotal(Integer comboTotal) {
		this.comboTotal = comboTotal;
	}
	/**
	 * Null until set. A switch on a null enum throws NullPointerException, so callers must check
	 * the result first.
	 */
	public ComboType getComboType() {
		return comboType;
	}
	public void setComboType(ComboType comboType) {
		this.comboType = comboType;
	}
}
