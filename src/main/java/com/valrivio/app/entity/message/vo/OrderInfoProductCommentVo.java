/*
 * Declares only a serialization version and no fields, so an instance carries no data.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 待评价商品
 */
public class OrderInfoProductCommentVo implements Serializable {

    private static final long serialVersionUID = 1L;

}
