/*
 * Holds the current session's user as one shared instance. getInstance creates an empty one on
 * first use, setInstance replaces it with a given object, and clearUserInfo swaps in a fresh empty
 * one. A caller that kept a reference to an old instance still sees that instance's values after a
 * set or a clear, so call getInstance again rather than caching its result. The rest of the class
 * is plain accessors for login state, token, profile, balances and chat login flags.
 */
package com.valrivio.app.entity;

import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.GenderType;
import com.valrivio.app.entity.enums.LoginOrRegistType;

import java.io.Serializable;

/**
 * 登录用户: the session singleton. Filled from the Login and UserInfo responses, saved with an
 * activity's state, cleared on logout.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The shared instance. Static fields are not written by Java serialization, so a deserialized
     * object becomes current only through setInstance.
     */
    private static UserInfo instance;

    /**
     * Defaults to false until setIsLogin(true) is called.
     */
    private boolean isLogin;
    private String token;
    private Long userId;
    private String loginName;
    private String password;
    private LoginOrRegistType loginType;
    private String mobile;
    private String nickName;
    private String avatarUrl;
    private GenderType genderType;
    /**
     * These counts and amounts are boxed, so they stay null until set; unboxing one that is unset
     * throws NullPointerException.
     */
    private Integer point;
    private Integer coupons;
    private Integer money;
    private Integer withdrawMoney;
    /**
     * Uses the Bool enum rather than boolean, so it is null until set.
     */
    private Bool hasWithdrawPwd;
    private String timUserSig;
    private boolean loginTim;
    private boolean initTim;

    /**
     * Never returns null: if no instance exists yet, it builds an empty user whose isLogin is
     * false.
     */
    public static UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    /**
     * A null argument is ignored and the current instance stays, so this cannot clear the session;
     * clearUserInfo does that.
     */
    public static void setInstance(UserInfo userInfo) {
        if (userInfo != null) {
            instance = userInfo;
        }
    }

    /**
     * 退出登录: forgets the user and the session.
     */
    public void clearUserInfo() {
        // Replaces the shared instance rather than resetting this object's fields, so this object
        // keeps its token and other values.
        instance = new UserInfo();
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public LoginOrRegistType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginOrRegistType loginType) {
        this.loginType = loginType;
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

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public GenderType getGenderType() {
        return genderType;
    }

    public void setGenderType(GenderType genderType) {
        this.genderType = genderType;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getCoupons() {
        return coupons;
    }

    public void setCoupons(Integer coupons) {
        this.coupons = coupons;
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

    public Bool getHasWithdrawPwd() {
        return hasWithdrawPwd;
    }

    public void setHasWithdrawPwd(Bool hasWithdrawPwd) {
        this.hasWithdrawPwd = hasWithdrawPwd;
    }

    public String getTimUserSig() {
        return timUserSig;
    }

    public void setTimUserSig(String timUserSig) {
        this.timUserSig = timUserSig;
    }

    public boolean isLoginTim() {
        return loginTim;
    }

    public void setLoginTim(boolean loginTim) {
        this.loginTim = loginTim;
    }

    public boolean isInitTim() {
        return initTim;
    }

    public void setInitTim(boolean initTim) {
        this.initTim = initTim;
    }
}
