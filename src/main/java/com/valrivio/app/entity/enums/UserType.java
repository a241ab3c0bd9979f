/*
 * User kinds; Buyer is the only kind declared here.
 */
package com.valrivio.app.entity.enums;

/**
 * 用户类型
 */
public enum UserType {
    Buyer
}
