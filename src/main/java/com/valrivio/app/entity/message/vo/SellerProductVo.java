/*
 * Serializable holder for a seller's product; it declares no fields beyond its serialization
 * version id.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 卖家商品
 */
public class SellerProductVo implements Serializable {

    private static final long serialVersionUID = 1L;

}
