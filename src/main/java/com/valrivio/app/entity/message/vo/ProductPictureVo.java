/*
 * Carousel image entry holding one image URL string, exposed through a getter only.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 商品轮播图
 */
public class ProductPictureVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
