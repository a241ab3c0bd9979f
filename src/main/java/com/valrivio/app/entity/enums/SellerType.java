/*
 * Seller kinds: Doctor or Expert, the two declared here.
 */
package com.valrivio.app.entity.enums;

/**
 * 卖家类型
 */
public enum SellerType {
    Doctor, Expert
}
