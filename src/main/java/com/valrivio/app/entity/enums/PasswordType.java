/*
 * Password kinds, separating the Login password from the Cash password.
 */
package com.valrivio.app.entity.enums;

/**
 * 密码类型
 */
public enum PasswordType {
    Login, Cash
}
