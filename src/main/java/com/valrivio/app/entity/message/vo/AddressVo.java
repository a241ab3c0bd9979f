/*
 * Delivery address value holding an id and four text parts; fullAddress joins the parts into one
 * string.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 收货地址 sent with an order or recipe request
 */
public class AddressVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long addressId;
    private String addressProvince;
    private String addressCity;
    private String addressArea;
    private String addressDetail;

    public Long getAddressId() {
        return addressId;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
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
        // The parts are appended in a fixed order with no separator. For example, province "A",
        // city null, area "B" and detail "C" give "ABC", and four nulls give an empty string.
        StringBuilder sb = new StringBuilder();
        for (String part : new String[] { addressProvince, addressCity, addressArea, addressDetail }) {
            // Only null is skipped, so a part made only of spaces is still appended.
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
