/*
 * Response message carrying a seller's qualification record. It holds the user number, seller type
 * and authentication status, then the seller's personal and workplace details: name, gender,
 * hospital, department, job title, phone numbers, certificate numbers, ID card number, work
 * company, position and photo fields. Every field is a plain nullable value written through its
 * setter and read back unchanged.
 */
package com.valrivio.app.entity.message.client.store;

import com.valrivio.app.entity.enums.GenderType;
import com.valrivio.app.entity.enums.SellerAuthStatus;
import com.valrivio.app.entity.enums.SellerType;
import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * <p>
 * Title: GetSellerQualificationResponse.java
 * </p>
 * 
 */
public class GetSellerQualificationResponse extends ResponseMessage {

    /** 序列化版本 */
    private static final long serialVersionUID = -34108743L;

    /**
     * User number for the seller, a boxed Long that stays null if unset.
     */
    private Long userNo;
    
    /** 卖家类型 */
    private SellerType sellerType;
    
    /** 认证状态  */
    private SellerAuthStatus authStatus;

    /** 真实姓名 */
    private String realName;

    /** 性别 */
    private GenderType gender;

    /** 所在医院_名称 */
    private String hospitalName;

    /** 所在科室_名称 */
    private String deptName;

    /** 职称 */
    private String jobTitle;

    /** 科室电话 */
    private String deptTelNo;

    /** 执业证照片 */
    private String practingCertPhoto;

    /** 执业证号 */
    private String practingCertNo;

    /** 资格证号 */
    private String qualCertNo;

    /** 身份证号 */
    private String idCardNo;

    /** 工作单位 */
    private String workCompany;

    /** 职务 */
    private String position;

    /** 单位电话 */
    private String companyTelNo;

    /** 工牌照片 */
    private String workCardPhoto;

    /**
     * Each getter hands back the stored value unchanged; nothing in this class trims, validates or
     * masks it.
     */
    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Null when no gender was set, since the enum field has no default.
     */
    public GenderType getGender() {
        return gender;
    }

    public void setGender(GenderType gender) {
        this.gender = gender;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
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

    public String getDeptTelNo() {
        return deptTelNo;
    }

    public void setDeptTelNo(String deptTelNo) {
        this.deptTelNo = deptTelNo;
    }

    /**
     * Returns the stored photo string as set; the class neither loads nor checks it.
     */
    public String getPractingCertPhoto() {
        return practingCertPhoto;
    }

    public void setPractingCertPhoto(String practingCertPhoto) {
        this.practingCertPhoto = practingCertPhoto;
    }

    public String getPractingCertNo() {
        return practingCertNo;
    }

    public void setPractingCertNo(String practingCertNo) {
        this.practingCertNo = practingCertNo;
    }

    public String getQualCertNo() {
        return qualCertNo;
    }

    public void setQualCertNo(String qualCertNo) {
        this.qualCertNo = qualCertNo;
    }

    /**
     * The ID card number is returned unmasked, exactly as it was set.
     */
    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getWorkCompany() {
        return workCompany;
    }

    public void setWorkCompany(String workCompany) {
        this.workCompany = workCompany;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompanyTelNo() {
        return companyTelNo;
    }

    public void setCompanyTelNo(String companyTelNo) {
        this.companyTelNo = companyTelNo;
    }

    /**
     * Same as the other photo field: the stored string comes back as given.
     */
    public String getWorkCardPhoto() {
        return workCardPhoto;
    }

    public void setWorkCardPhoto(String workCardPhoto) {
        this.workCardPhoto = workCardPhoto;
    }

    /**
     * Authentication status starts null; this class assigns no default state.
     */
    public SellerAuthStatus getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(SellerAuthStatus authStatus) {
        this.authStatus = authStatus;
    }

    /**
     * Seller type is null until set and is not tied to which detail fields are filled.
     */
    public SellerType getSellerType() {
        return sellerType;
    }

    public void setSellerType(SellerType sellerType) {
        this.sellerType = sellerType;
    }

    /**
     * Null when the user number was never set.
     */
    public Long getUserNo() {
        return userNo;
    }

    public void setUserNo(Long userNo) {
        this.userNo = userNo;
    }


}
