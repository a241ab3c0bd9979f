/*
 * Holds one recipe requirement registration sent by a client: who is asking (name and mobile),
 * where (an AddressVo), which product and how many, a store id and a free-text memo. Every field
 * is a plain mutable property with no validation here.
 */
package com.valrivio.app.entity.message.client.recipe;

import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.vo.AddressVo;

/**
 * 处方需求登记 (SaveRecipeRqm) 请求
 */
public class SaveRecipeRqmRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String userName;
    private String mobile;
    private AddressVo address;
    private String productCode;
    /**
     * Boxed, so an unset count reads as null rather than 0, and nothing here rejects zero or
     * negative counts.
     */
    private Integer productCount;
    /**
     * Boxed Long that stays null unless the setter is called.
     */
    private Long storeId;
    private String memo;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public AddressVo getAddress() {
        return address;
    }

    public void setAddress(AddressVo address) {
        this.address = address;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
