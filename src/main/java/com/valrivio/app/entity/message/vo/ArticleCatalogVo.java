/*
 * Serializable catalog entry with an id, a name, fixed and subscribed flags, and an ad position
 * string.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.Bool;

import java.io.Serializable;

/**
 * 商品文章分类
 * 
 */
public class ArticleCatalogVo implements Serializable {
	
	private static final long serialVersionUID = 2888256401557146462L;
	/**
	 * 分类编号。
	 */
    private Long id;
    /**
     * 分类名称。
     */
    private String name;
    /**
     * 是否固定分类。
     */
    private Bool isFixed;
    /**
     * 是否关注分类
     */
    private Bool isSubscribe = Bool.FALSE;

    private String adPosition;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * isFixed has no default, so a new object returns null here.
	 */
	public Bool getIsFixed() {
		return isFixed;
	}

	public void setIsFixed(Bool isFixed) {
		this.isFixed = isFixed;
	}

	/**
	 * Defaults to Bool.FALSE, so a new object reads as not subscribed until setIsSubscribe is
	 * called. Passing null to the setter replaces that default with null.
	 */
	public Bool getIsSubscribe() {
		return isSubscribe;
	}

	public void setIsSubscribe(Bool isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	public String getAdPosition() {
		return adPosition;
	}

	public void setAdPosition(String adPosition) {
		this.adPosition = adPosition;
	}

}
