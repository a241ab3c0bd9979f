package com.valrivio.app.entity.enums;

public enum OrderbyType {
    Sort
}
