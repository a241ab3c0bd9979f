package com.valrivio.app.entity.enums;

public enum SellerType {
    Doctor, Expert
}
