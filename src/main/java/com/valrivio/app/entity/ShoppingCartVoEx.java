/*
 * A serializable placeholder with no fields; only its version id is declared.
 */
package com.valrivio.app.entity;

import java.io.Serializable;

/**
 * 购物车店铺 (ShoppingCartResponseEx)
 */
public class ShoppingCartVoEx implements Serializable {

    private static final long serialVersionUID = 1L;

}
