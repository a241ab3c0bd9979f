/*
 * Gender values, each carrying its Chinese display label, read through getMemo.
 */
package com.valrivio.app.entity.enums;

/**
 * 性别
 */
public enum GenderType {

    Male("男"), Female("女");

    private String memo;

    public String getMemo() {
        return memo;
    }

    GenderType(String memo) {
        this.memo = memo;
    }
}
