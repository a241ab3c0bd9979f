/*
 * Serializable store profile. It carries the store and seller ids, the display name, memo, logo
 * and mobile number, the fan count, the attention and provider-store-type enums, an enterprise
 * name, a creation time, a business image, and four address parts. Most fields have plain getters
 * and setters. The address parts are read only by fullAddress, which joins them into one display
 * string.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.AttentionType;
import com.valrivio.app.entity.enums.StoreType;

import java.io.Serializable;
import java.util.Date;

/**
 * 店铺
 */
public class StoreVo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * storeId and sellerNo are separate Long ids, and either can be null until set.
     */
    private Long storeId;
    private Long sellerNo;
    private String name;
    private String memo;
    private String logo;
    private String mobile;
    /**
     * Integer rather than int, so an unset fan count is null, not 0.
     */
    private Integer fansTotal;
    private AttentionType attentionType;
    private StoreType providerStoreType;
    private String enterpriseName;
    /**
     * The same Date object is stored and returned, so changing it through the getter's result also
     * changes this store's value.
     */
    private Date createTime;
    private String bussinessImg;
    private String addressProvince;
    private String addressCity;
    private String addressArea;
    private String addressDetail;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(Long sellerNo) {
        this.sellerNo = sellerNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(Integer fansTotal) {
        this.fansTotal = fansTotal;
    }

    public AttentionType getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(AttentionType attentionType) {
        this.attentionType = attentionType;
    }

    public StoreType getProviderStoreType() {
        return providerStoreType;
    }

    public void setProviderStoreType(StoreType providerStoreType) {
        this.providerStoreType = providerStoreType;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getBussinessImg() {
        return bussinessImg;
    }

    public void setBussinessImg(String bussinessImg) {
        this.bussinessImg = bussinessImg;
    }

    /**
     * 完整地址: province, city, area and detail run together, missing parts left out.
     */
    public String fullAddress() {
        // Same joining as RecipientVo.fullAddress: no separators, and null parts skipped. For
        // example, province "A", city "B", area null and detail "D" give "ABD".
        StringBuilder sb = new StringBuilder();
        for (String part : new String[] { addressProvince, addressCity, addressArea, addressDetail }) {
            if (part != null) {
                sb.append(part);
            }
        }
        // Returns "" rather than null when every address part is null.
        return sb.toString();
    }
}
