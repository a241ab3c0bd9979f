/*
 * Enumerates the error and result codes sent back in client responses, each constant pairing a
 * code string with a Chinese display message. A static map built once at class load indexes every
 * constant by its code, and the static getMsg(String) resolves a code through that map, falling
 * back to the systemErr message. Because constants are shared singletons, the setters change the
 * code or message seen by every caller, and the map is not rebuilt when a code changes.
 */
package com.valrivio.app.entity.message.client.suport;

import java.util.HashMap;
import java.util.Map;

/**
 * 定义请求响应时的错误消息报文
 */

public enum ErrorMsg {
    /**
     * 系统异常
     */
    systemErr("9999", "系统未知异常"),
    /**
     * 失败
     */
    failed("9998", "失败"),
    /**
     * 成功
     */
    success("0000", "成功"),
    /**
     * 参数不能为空
     */
    paramIsEmpty("0001", "参数不能为空"),
    /**
     * 参数非法
     */
    paramIllegality("0002", "参数非法"),
    /**
     * 消息格式错误
     */
    msgFormatErr("0010", "消息格式错误"),
    /**
     * 消息摘要不匹配
     */
    digestErr("0015", "消息摘要不匹配"),
    /**
     * 不支持的消息类型
     */
    unSuportMessageType("0016", "不支持的消息类型"),
    /**
     * 非法访问
     */
    unauthorized("0017", "非法访问"),
    /**
     * 验签失败
     */
    signErr("0018", "验签失败"),
    /** *******业务方面 *****************************************************/
    /**
     * 接口没有数据
     */
    dataIsEmpty("0019", "没有数据"),
    /**
     * 不支持的登入方式
     */
    UnsupportLoginType("0020", "不支持的登录方式"),
    /**
     * 用户已存在
     */
    userExist("0880", "用户已存在"),
    /**
     * 用户已禁用
     */
    userDisEnable("0880", "账户状态为不可用"),
    /**
     * 验证码错误
     */
    CaptchaErr("0996", "验证码错误"),
    /**
     * 验证码已过期
     */
    CaptchaExpire("0997", "验证码已过期"),
    /**
     * 不支持的验证码种类
     */
    unSupportValidCodeType("0998", "不支持的验证码类型"),
    /**
     * 访问令牌生成失败
     */
    tokenSaveFailed("0998", "访问令牌生成失败"),
    /**
     * 登录信息过期
     */
    LoginExpire("0999", "登录已过期，请重新登录"),
    /**
     * 第三方登陆态过期
     */
    thirdLoginExpire("1000", "登录已过期，请重新授权"),
    /**
     * 密码错误
     */
    loginPwdErr("1001", "密码错误"),
    /**
     * 登陆失败
     */
    loginFailed("1002", "登录失败"),
    /**
     * 用户不存在
     */
    userUnexist("1003", "用户不存在"),
    /**
     * 该手机已经注册
     */
    mobileAlreadyExist("1004", "该手机已经注册"),
    /**
     * 不是有效的手机号码
     */
    mobileErr("1005", "不是有效的手机号码"),
    /**
     * 用户未登陆
     */
    memberUnlogin("1006", "用户未登陆"),
    /**
     * 店铺信息不存在
     */
    storeUnexist("1007", "店铺信息不存在"),
    /**
     * 商品信息不存在或店铺状态异常
     */
    productUnexist("1008", "商品信息不存在或店铺状态异常"),
    /**
     * 地址信息不存在
     */
    addressUnexist("1009", "地址信息不存在"),
    /**
     * 优惠券信息不存在
     */
    couponUnexist("1010", "优惠券信息不存在"),
    /**
     * 优惠券已领取完了
     */
    couponInsufficient("1011", "当前优惠券已经领完了"),
    /**
     * 您已经领取过了
     */
    couponAlreadyObtain("1012", "您已经领取过了"),
    /**
     * 商品已下架
     */
    productUnPutway("1013", "订单包含已下架商品"),
    /**
     * 不支持的计价种类
     */
    unsupportPricingType("1014", "获取运送方式，存在不支持的计价类型"),
    /**
     * 商品运费配置错误
     */
    productFreightErr("1015", "商品运费配置错误，请联系商家"),
    /**
     * From here the codes run consecutively from 1016 to 1049, one per constant, with no repeats.
     */
    cartIsEmpty("1016", "购物车空空如也"),
    FreightErr("1017", "配送方式错误"),
    PointNotEnough("1018", "积分不足"),
    CouponExpire("1019", "优惠券已过期"),
    CouponUnexist("1020", "优惠券不存在"),
    CouponAlreadyUsed("1021", "当前优惠券已被使用过"),
    OrderPayMoneyErr("1022", "实付款金额错误"),
    bankCarkUnexist("1023", "银行卡信息不存在"),
    WithdrawPwdErr("1024", "交易密码错误,请重新输入"),
    WithdrawNotEnough("1025", "提现金额不足,请重新输入"),
    WithdrawDetailUnexist("1026", "提现明细信息,查询有误,请重试"),
    ProductTagUnexist("1027", "商品属性信息不全"),
    balanceNotEnough("1028", "余额不足"),
    activityUnexsit("1029", "活动不存在"),
    PwdDisaccord("1030", "密码输入不一致"),
    WithdrawPwdProtectUnSet("1031", "还未设置密保问题"),
    WithdrawPwdHasSet("1032", "不能重复设置提现密码"),
    WithdrawPwdProtectErr("1033", "问题回答错误"),
    WithdrawPwdProtectHasSet("1034", "不能重复设置密保问题"),
    BankCardExist("1035", "银行卡已存在"),
    RecipeIsEmpty("1036", "推荐单不包含任何药品"),
    SellerStoreUnexist("1037", "推荐人店铺信息不存在"),
    CurrentIsNewVersion("1038", "已经是最新版本了"),
    OrderUnsportCancel("1039", "当前订单不支持取消"),
    PointUsedErr("1040", "积分抵扣超过规定上限"),
    UploadImgError("1041", "上传图像失败"),
    OrderHasPaid("1042", "订单已支付完成,不能再次支付"),
    ProductUnderstock("1043", "库存不足，或商品已限购"),
    ExistProComment("1044", "您已评价"),
    SellerPwdMovedToBuyer("1045", "专家版登录功能已升级, 统一使用买家版密码登录"),
    TargetAccountNotExist("1046", "切换的目标帐户不存在或不是可用状态"),
    ThisMobileNoHasBound("1047", "该手机号码已经绑定了"),
    CurrentAccHasBoundMobile("1048", "当前帐户已绑定了手机号码,请先解绑后再重新绑定"),
    UnboundMobileIncorrect("1049", "解绑的手机号码和当前绑定的手机号码不一致");

    /**
     * Keyed by code; where two constants share a code, the one declared later wins, so "0880" maps
     * to userDisEnable and "0998" maps to tokenSaveFailed.
     */
    private static Map<String, ErrorMsg> cache = new HashMap<>();

    static {

        // This block must come after the cache declaration: in an enum, static fields initialize
        // after the constants and in textual order, so the map already exists when values() is
        // iterated here.
        ErrorMsg[] msgs = ErrorMsg.values();
        for (ErrorMsg msg : msgs) {
            // Files each constant under its code as it is at class load; a later setCode call does
            // not move the entry, so a lookup by the new code falls through to systemErr.
            cache.put(msg.code, msg);
        }
    }

    private String code;
    private String msg;

    ErrorMsg(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    /**
     * Changes the code on the shared constant for every caller, while the cache keeps it filed
     * under its original code.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Changes the message globally; getMsg(String) then returns the new text because the cache
     * holds the constant, not the string.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Resolves a code to its message: "1001" gives "密码错误", while null, "" or an unknown code such
     * as "abc" all give the systemErr text "系统未知异常".
     */
    public static String getMsg(String s) {
        if (s != null && s.length() > 0) {
            ErrorMsg msg = cache.get(s);
            if (msg != null) {
                return msg.getMsg();
            }
        }
        return systemErr.getMsg();
    }

}
