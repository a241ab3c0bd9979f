/*
 * Serializable recipient record with a contact name, a mobile number, a default flag and four
 * address parts. Besides its plain getters and setters, the only logic is fullAddress, which joins
 * the address parts into one display string.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.Bool;

import java.io.Serializable;

/**
 * 收货人地址
 */
public class RecipientVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private String userName;
    private String mobile;
    /**
     * Held as the Bool enum rather than a primitive boolean, so it starts as null and can stay
     * null if never set.
     */
    private Bool isDefault;
    private String addressProvince;
    private String addressCity;
    private String addressArea;
    private String addressDetail;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public Bool getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Bool isDefault) {
        this.isDefault = isDefault;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * 完整地址: province, city, area and detail run together, missing parts left out.
     */
    public String fullAddress() {
        // The parts are appended with no separator between them. For example, province "A", city
        // null, area "C" and detail "D" give "ACD".
        StringBuilder sb = new StringBuilder();
        for (String part : new String[] { addressProvince, addressCity, addressArea, addressDetail }) {
            // Only null is skipped; an empty string also appends nothing. When all four parts are
            // null the result is "" rather than null.
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
