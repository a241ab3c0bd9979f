/*
 * Lowest-level catalog entry with an id, a name and a picture, plus parentName and parentCatalogId
 * that link it back to its upper-level entry.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 三级分类; the parent fields are filled on the client
 */
public class CatalogVo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Boxed Integer, so it can be null, while parentCatalogId is a primitive int that reads as 0
     * when never set.
     */
    private Integer catalogId;
    private String name;
    private String picture;
    private String parentName;
    private int parentCatalogId;

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getParentCatalogId() {
        return parentCatalogId;
    }

    public void setParentCatalogId(int parentCatalogId) {
        this.parentCatalogId = parentCatalogId;
    }
}
