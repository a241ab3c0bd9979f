/*
 * Serializable description of one ad: its name, jump type and jump target value, image source,
 * sort number and banner type, each a plain property with a getter and a setter. AdInfoMapVo holds
 * these units in its keyed lists.
 */
package com.valrivio.app.entity.message.client.ad.entity;

import com.valrivio.app.entity.enums.AdBannerType;
import com.valrivio.app.entity.enums.AdJumpType;

import java.io.Serializable;

public class AdInfoUnit implements Serializable {

	private static final long serialVersionUID = 56565L;

	// 名称
	private String name;

	// 跳转类型
	private AdJumpType jumpType;

	// 跳转目标值
	private String jumpTargetValue;

	// 图片的url路径!
	private String imgSrc;

	// 排序顺序号！
	private Integer sort;

	private AdBannerType adBannerType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public AdJumpType getJumpType() {
		return jumpType;
	}

	public void setJumpType(AdJumpType jumpType) {
		this.jumpType = jumpType;
	}

	public String getJumpTargetValue() {
		return jumpTargetValue;
	}

	public void setJumpTargetValue(String jumpTargetValue) {
		this.jumpTargetValue = jumpTargetValue;
	}

	public String getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	/**
	 * Returns a boxed Integer that can be null, so unboxing an unset sort throws
	 * NullPointerException.
	 */
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public AdBannerType getAdBannerType() {
		return adBannerType;
	}

	public void setAdBannerType(AdBannerType adBannerType) {
		this.adBannerType = adBannerType;
	}

}
