/*
 * The product list response: the products plus an activity picture, start and end times, the
 * server's time, and whether more pages follow.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ProductVo;

import java.util.Date;
import java.util.List;

/**
 * 产品列表 (ProductList) 响应
 */
public class ProductListResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    /**
     * Kept and returned by reference; null until set.
     */
    private List<ProductVo> products;
    private String activityPicUrl;
    private Date startTime;
    private Date endTime;
    /**
     * Start, end and server times are separate Date fields; any comparison between them happens
     * outside this class.
     */
    private Date serverTime;
    /**
     * Uses the Bool enum rather than boolean, so it can be TRUE, FALSE, or null when unset.
     */
    private Bool isNext;

    public List<ProductVo> getProducts() {
        return products;
    }

    public void setProducts(List<ProductVo> products) {
        this.products = products;
    }

    public String getActivityPicUrl() {
        return activityPicUrl;
    }

    public void setActivityPicUrl(String activityPicUrl) {
        this.activityPicUrl = activityPicUrl;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    public Bool getIsNext() {
        return isNext;
    }

    public void setIsNext(Bool isNext) {
        this.isNext = isNext;
    }
}
