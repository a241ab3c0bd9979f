/*
 * Declares only a serialization version and no fields, so an instance carries no data.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 限购商品
 */
public class LimitProductVo implements Serializable {

    private static final long serialVersionUID = 1L;

}
