/*
 * Upper-level catalog node holding its id, a name, a list of CatalogVo children and a boolean
 * selected flag.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 一级/二级分类; selected is client-side only
 */
public class BasicCatalogVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int catalogId;
    private String name;
    /**
     * The children list is stored by reference. It can be null or empty, and the class does not
     * tell these apart.
     */
    private List<CatalogVo> children;
    /**
     * Primitive flag that is false on construction until the setter changes it.
     */
    private boolean selected;

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CatalogVo> getChildren() {
        return children;
    }

    public void setChildren(List<CatalogVo> children) {
        this.children = children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
