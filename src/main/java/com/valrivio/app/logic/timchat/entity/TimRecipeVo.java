/*
 * Read-only card data that has no setters, so its values arrive when it is built from JSON. It is
 * Serializable, so it can travel in an Intent extra.
 */
package com.valrivio.app.logic.timchat.entity;

import java.io.Serializable;

/**
 * 聊天中的清单包卡片（由即时消息的JSON解析而来）
 */
public class TimRecipeVo implements Serializable {

    private String recipeName;
    private String recipeBuyNo;

    public String getRecipeName() {
        return recipeName;
    }

    public String getRecipeBuyNo() {
        return recipeBuyNo;
    }
}
