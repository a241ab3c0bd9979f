/*
 * User account summary returned to the client: unused coupon count, points, balance and
 * withdrawable amount, avatar, whether a withdrawal password is set, mobile, nickname and gender.
 * Counts and amounts are boxed Integers, so unset values read as null rather than 0.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.GenderType;
import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 获得用户信息 (UserInfo) 响应
 */
public class UserInfoResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private Integer unuseCouponCount;
    private Integer point;
    /**
     * Integer amount with no unit or scale stated here, so sender and reader must agree on it; an
     * Integer tops out at 2147483647 units.
     */
    private Integer money;
    private Integer withdrawMoney;
    private String avator;
    /**
     * Uses the project's Bool enum rather than boolean, so it can also be null when unset.
     */
    private Bool hasWithdrawPwd;
    private String mobile;
    private String nickName;
    private GenderType gender;

    public Integer getUnuseCouponCount() {
        return unuseCouponCount;
    }

    public void setUnuseCouponCount(Integer unuseCouponCount) {
        this.unuseCouponCount = unuseCouponCount;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public Integer getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(Integer withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public Bool getHasWithdrawPwd() {
        return hasWithdrawPwd;
    }

    public void setHasWithdrawPwd(Bool hasWithdrawPwd) {
        this.hasWithdrawPwd = hasWithdrawPwd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public GenderType getGender() {
        return gender;
    }

    public void setGender(GenderType gender) {
        this.gender = gender;
    }
}
