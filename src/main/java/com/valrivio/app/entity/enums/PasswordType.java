package com.valrivio.app.entity.enums;

public enum PasswordType {
    Login, Cash
}
