/*
 * Hot-selling catalog entry holding a boxed catalog id and a name, both null until set.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 热销分类
 */
public class ProductHotCatalogVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer catalogId;
    private String name;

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
}
