package com.valrivio.app.entity.enums;

/**
 * 是否: travels as "TRUE" or "FALSE".
 */
public enum Bool {
    TRUE, FALSE;

    public static Bool valueOf(boolean value) {
        return value ? TRUE : FALSE;
    }
}
