/*
 * Serializable coupon view that combines the coupon definition with one user's state for that
 * coupon. The definition covers id, store, obtain type, coupon type, money, per-user count,
 * condition money, validity window, name and memo. The user's state covers isObtain, used and
 * userCouponId. Every field starts null, so readers must treat null as not set.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.CouponType;
import com.valrivio.app.entity.enums.ObtainType;

import java.io.Serializable;
import java.util.Date;

/**
 * 优惠券
 *
 */
public class CouponVo implements Serializable {

    private static final long serialVersionUID = 8431753349355973539L;

    /**
     * 优惠券Id
     */
    private Long couponId;

    /**
     * 商家编号
     */
    private Long storeId;

    /**
     * 获取方式
     */
    private ObtainType obtainType;

    /**
     * 优惠券类型
     */
    private CouponType couponType;

    /**
     * 优惠券金额
     */
    private Integer money;

    /**
     * 每个用户数量
     */
    private Integer eachCount;

    /**
     * 指定金额可使用
     */
    private Integer conditionMoney;

    /**
     * 开始时间
     */
    private Date startTime;

    /**
     * 结束时间
     */
    private Date endTime;

    /**
     * 优惠券名称
     */
    private String name;

    /**
     * 使用说明
     */
    private String memo;

    /**
     * 是否领取
     */
    private Bool isObtain;

    /**
     * 是否已使用
     */
    private Bool used;

    /**
     * 用户优惠券Id
     */
    private Long userCouponId;

    /**
     * A separate Long from couponId and userCouponId. The class never links the three ids to each
     * other.
     */
    private Long id;

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public Long getCouponId() {
        return couponId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public ObtainType getObtainType() {
        return obtainType;
    }

    public void setObtainType(ObtainType obtainType) {
        this.obtainType = obtainType;
    }

    public CouponType getCouponType() {
        return couponType;
    }

    public void setCouponType(CouponType couponType) {
        this.couponType = couponType;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    /**
     * Null until set. No lower bound is checked, so zero or negative counts are kept as given.
     */
    public Integer getEachCount() {
        return eachCount;
    }

    public void setEachCount(Integer eachCount) {
        this.eachCount = eachCount;
    }

    /**
     * No relation to money is enforced. For example, money 10 with conditionMoney 5, or with
     * conditionMoney null, is stored as is.
     */
    public Integer getConditionMoney() {
        return conditionMoney;
    }

    public void setConditionMoney(Integer conditionMoney) {
        this.conditionMoney = conditionMoney;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Stores the caller's Date object itself. Nothing checks that startTime comes before endTime,
     * so a window with start after end is accepted.
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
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

    /**
     * isObtain and used are independent Bool fields. The class allows used to be set while
     * isObtain is null or FALSE.
     */
    public void setIsObtain(Bool isObtain) {
        this.isObtain = isObtain;
    }

    public Bool getIsObtain() {
        return isObtain;
    }

    public void setUsed(Bool used) {
        this.used = used;
    }

    public Bool getUsed() {
        return used;
    }

    /**
     * Stays null when the user has no coupon record, unless a caller sets it. No other field is
     * checked against it.
     */
    public Long getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(Long userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
