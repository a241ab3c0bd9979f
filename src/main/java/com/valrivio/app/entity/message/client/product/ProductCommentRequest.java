/*
 * A request for one page of a product's comments, paged by currentPage and pageSize rather than by
 * a Page object.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 产品评论 (ProductComment) 请求
 */
public class ProductCommentRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String productCode;
    /**
     * Both paging values are primitive ints and read 0 until set.
     */
    private int currentPage;
    private int pageSize;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
