/*
 * Doctor entry combining a seller account number, name fields, department and workplace details, a
 * follower count, a logo, an auth status, a memo and a store id. Every field is boxed or a String,
 * so each reads as null until set, and the class holds no logic beyond storage.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 医生
 */
public class DoctorDeptVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long userNo;
    /**
     * The seller type and the auth status are free strings rather than enums, so any value in the
     * data is accepted as is.
     */
    private String sellerType;
    private String name;
    /**
     * Both name and realName are kept, and the class does not derive one from the other.
     */
    private String realName;
    private String deptName;
    private String jobTitle;
    private String hospitalName;
    private String workCompany;
    /**
     * Boxed Integer, so null means the count was not supplied; a primitive would read as 0
     * instead.
     */
    private Integer fansTotal;
    private String logo;
    private String authStatus;
    private String memo;
    /**
     * The store id sits beside userNo, and nothing here links the two values.
     */
    private Long storeId;

    public Long getUserNo() {
        return userNo;
    }

    public void setUserNo(Long userNo) {
        this.userNo = userNo;
    }

    public String getSellerType() {
        return sellerType;
    }

    public void setSellerType(String sellerType) {
        this.sellerType = sellerType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getWorkCompany() {
        return workCompany;
    }

    public void setWorkCompany(String workCompany) {
        this.workCompany = workCompany;
    }

    public Integer getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(Integer fansTotal) {
        this.fansTotal = fansTotal;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
