/*
 * Serializable quick-consultation tag that wraps a single display name string, with a getter and a
 * setter.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 快速问诊标签
 */
public class UserTag implements Serializable {

    private static final long serialVersionUID = 1L;
    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
