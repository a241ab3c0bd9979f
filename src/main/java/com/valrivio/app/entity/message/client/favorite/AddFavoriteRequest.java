/*
 * A request adding one product to the user's favorites, identified by its product code.
 */
package com.valrivio.app.entity.message.client.favorite;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 加入收藏 (AddFavorite) 请求
 */
public class AddFavoriteRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String productCode;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
