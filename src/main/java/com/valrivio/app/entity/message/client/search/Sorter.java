package com.valrivio.app.entity.message.client.search;

import com.valrivio.app.entity.enums.Bool;

import java.io.Serializable;

/**
 * <p>
 * Title: Sorter.java
 * </p>
 * 
 * @param <T>
 * 
 *            查询排序
 */
public class Sorter<T> implements Serializable {

    private static final long serialVersionUID = 7949748448017633453L;

    /** 排序字段 */
    private T sortField;

    /** 升/降值 */
    private Bool asc;

    /**
     * asc is the Bool enum, not a primitive, so it can be null. The type of sortField is left to
     * the caller through T.
     */
    public Sorter(T sortField, Bool asc) {
        this.sortField = sortField;
        this.asc = asc;
    }

    /**
     * 获取 排序字段属性值
     * 
     * @return 排序字段属性值
     */
    public T getSortField() {
        return sortField;
    }

    /**
     * 设置 排序字段属性值
     * 
     * @param sortField
     *            排序字段属性值
     */
    public void setSortField(T sortField) {
        this.sortField = sortField;
    }

    /**
     * 获取 升/降序属性值
     * 
     * @return 升/降序属性值
     */
    public Bool getAsc() {
        // Returns null if the sorter was built or later set with a null Bool.
        return asc;
    }

    /**
     * 设置 升/降序属性值
     * 
     * @param asc
     *            升/降序属性值
     */
    public void setAsc(Bool asc) {
        this.asc = asc;
    }

}
