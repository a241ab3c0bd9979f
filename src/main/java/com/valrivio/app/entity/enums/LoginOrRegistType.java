package com.valrivio.app.entity.enums;

/**
 * 登入或注册的类型: a mobile account or a third-party platform (names are the lower-cased platform names).
 */
public enum LoginOrRegistType {

    mobile("手机"),

    weixin("微信"),

    qq("QQ"),

    sina("新浪微博");

    /**
     * 备注, the name shown to the user
     */
    private String memo;

    public String getMemo() {
        return memo;
    }

    private LoginOrRegistType(String memo) {
        this.memo = memo;
    }
}
