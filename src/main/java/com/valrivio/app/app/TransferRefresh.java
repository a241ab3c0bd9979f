/*
 * Process-wide holder of "needs refresh" flags, so one screen can mark data stale and another can
 * check the mark later. Callers reach the shared instance through getInstance, which lazily
 * creates it with double-checked locking. setInstance replaces it outright. Each flag is a plain
 * boolean that starts false and changes only through its setter. Only the cart setter does more
 * than store the value: setting it to true also posts an EventCart on the default EventBus, so
 * subscribers are told immediately instead of waiting to poll the flag.
 */
package com.valrivio.app.app;

import com.valrivio.app.entity.eventbus.EventCart;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * 中转类
 */

public class TransferRefresh implements Serializable {

    /**
     * 当前类的实例
     */
    private static volatile TransferRefresh instance;

    /**
     * Public, so callers can build separate instances that do not share flags with the one
     * returned by getInstance.
     */
    public TransferRefresh() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check, made under the
     * lock, stops two racing threads from each creating an instance.
     */
    public static TransferRefresh getInstance() {
        if (instance == null) {
            synchronized (TransferRefresh.class) {
                if (instance == null) {
                    instance = new TransferRefresh();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the shared instance for all callers. Passing null makes the next getInstance build
     * a fresh instance with every flag false.
     */
    public static void setInstance(TransferRefresh instance) {
        TransferRefresh.instance = instance;
    }

    /**
     * 是否刷新提醒
     */
    private boolean remindRefresh;

    /**
     * 是否刷新门店
     */
    private boolean storeRefresh;

    /**
     * 是否刷新配方
     */
    private boolean recipeRefresh;


    /**
     * 是否刷新优惠券
     */
    private boolean couponRefresh;
    /**
     * 是否刷新购物车
     */
    private boolean cartRefresh;
    /**
     * 是否刷新我的收藏(产品)
     */
    private boolean productRefresh;
    /**
     * 是否刷新我的收藏
     */
    private boolean favoriteRefresh;
    /**
     * 是否刷新收货地址
     */
    private boolean addressRefresh;
    /**
     * 是否刷新管理收货地址
     */
    private boolean manageAddressRefresh;
    /**
     * 首页是否切到发现 / 打开消息中心(推送点击)
     */
    private boolean mainToDiscoveryRefresh;
    /**
     * Paired with the flag above: it marks that the main screen should open the message center
     * after a push-notification click.
     */
    private boolean mainToMessageCenterRefresh;
    /**
     * 是否刷新常用就诊人
     */
    private boolean userRefresh;


    /**
     * 是否刷新配方就诊人
     */
    private boolean ticketRefresh;
    /**
     * 是否刷新个人资料
     */
    private boolean profileRefresh;
    /**
     * 是否刷新扫码结果
     */
    private boolean scanRefresh;
    /**
     * 是否刷新订单
     */
    private boolean orderRefresh;


    public boolean getProfileRefresh() {
        return profileRefresh;
    }

    public void setProfileRefresh(boolean profileRefresh) {
        this.profileRefresh = profileRefresh;
    }

    public boolean getCartRefresh() {
        return cartRefresh;
    }

    public void setCartRefresh(boolean cartRefresh) {
        this.cartRefresh = cartRefresh;
        // Each call with true posts a new event, even if the flag was already true. Calling with
        // false clears the flag and posts nothing.
        if (cartRefresh)
            EventBus.getDefault().post(new EventCart().setRefreshCart(true));
    }

    public boolean getOrderRefresh() {
        return orderRefresh;
    }

    public void setOrderRefresh(boolean orderRefresh) {
        this.orderRefresh = orderRefresh;
    }

    public boolean getCouponRefresh() {
        return couponRefresh;
    }

    public void setCouponRefresh(boolean couponRefresh) {
        this.couponRefresh = couponRefresh;
    }

    public boolean getProductRefresh() {
        return productRefresh;
    }

    public void setProductRefresh(boolean productRefresh) {
        this.productRefresh = productRefresh;
    }

    public boolean getFavoriteRefresh() {
        return favoriteRefresh;
    }

    public void setFavoriteRefresh(boolean favoriteRefresh) {
        this.favoriteRefresh = favoriteRefresh;
    }

    public boolean getAddressRefresh() {
        return addressRefresh;
    }

    public void setAddressRefresh(boolean addressRefresh) {
        this.addressRefresh = addressRefresh;
    }

    public boolean getTicketRefresh() {
        return ticketRefresh;
    }

    public void setTicketRefresh(boolean ticketRefresh) {
        this.ticketRefresh = ticketRefresh;
    }

    public boolean getRemindRefresh() {
        return remindRefresh;
    }

    public void setRemindRefresh(boolean remindRefresh) {
        this.remindRefresh = remindRefresh;
    }

    public boolean getStoreRefresh() {
        return storeRefresh;
    }

    public void setStoreRefresh(boolean storeRefresh) {
        this.storeRefresh = storeRefresh;
    }

    public boolean getScanRefresh() {
        return scanRefresh;
    }

    public void setScanRefresh(boolean scanRefresh) {
        this.scanRefresh = scanRefresh;
    }

    public boolean getRecipeRefresh() {
        return recipeRefresh;
    }

    public void setRecipeRefresh(boolean recipeRefresh) {
        this.recipeRefresh = recipeRefresh;
    }

    public boolean getUserRefresh() {
        return userRefresh;
    }

    public void setUserRefresh(boolean userRefresh) {
        this.userRefresh = userRefresh;
    }

    public boolean getManageAddressRefresh() {
        return manageAddressRefresh;
    }

    public void setManageAddressRefresh(boolean manageAddressRefresh) {
        this.manageAddressRefresh = manageAddressRefresh;
    }

    public boolean getMainToDiscoveryRefresh() {
        return mainToDiscoveryRefresh;
    }

    public void setMainToDiscoveryRefresh(boolean mainToDiscoveryRefresh) {
        this.mainToDiscoveryRefresh = mainToDiscoveryRefresh;
    }

    public boolean getMainToMessageCenterRefresh() {
        return mainToMessageCenterRefresh;
    }

    public void setMainToMessageCenterRefresh(boolean mainToMessageCenterRefresh) {
        this.mainToMessageCenterRefresh = mainToMessageCenterRefresh;
    }
}
