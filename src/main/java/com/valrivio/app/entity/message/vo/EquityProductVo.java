/*
 * Declares only a serialization version and no fields, so instances carry no data.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 权益商品
 */
public class EquityProductVo implements Serializable {

    private static final long serialVersionUID = 1L;

}
