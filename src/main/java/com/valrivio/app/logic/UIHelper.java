/*
 * Static helpers that connect screens to ApiClient requests and keep the shared UserInfo singleton
 * and TransferRefresh flags up to date. Login writes the response and the request into UserInfo
 * and saves the request under "SharedKeyLoginRequest". It then starts a user-info refresh.
 * getLoginExpire later reads that saved request back to log in again and resend a request that
 * failed. The order, cart, share and recipe helpers cast the given Context to BaseActivity to show
 * a wait dialog before the call and dismiss it in the callback, so they need an activity of that
 * type. The remaining helpers drive the version-update and notice dialogs, ad jumps, the customer
 * chat window and a rating-bar floor.
 */
package com.valrivio.app.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.benz.common.ActivityManager;
import com.benz.common.log.KLog;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.SystemUtils;
import com.valrivio.app.app.AppConfig;
import com.valrivio.app.app.AppContext;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.RecipeVo;
import com.valrivio.app.entity.ScanRequest;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.AdBannerType;
import com.valrivio.app.entity.enums.AdJumpType;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.enums.OrderStatus;
import com.valrivio.app.entity.enums.ShareType;
import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.ad.GetAdInfoResponse;
import com.valrivio.app.entity.message.client.ad.entity.AdInfoUnit;
import com.valrivio.app.entity.message.client.message.GetNewSystemNoticeResponse;
import com.valrivio.app.entity.message.client.share.GetShareContentResponse;
import com.valrivio.app.entity.message.client.suport.ErrorMsg;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.message.client.user.LoginRequest;
import com.valrivio.app.entity.message.client.user.LoginResponse;
import com.valrivio.app.entity.message.client.user.UserInfoResponse;
import com.valrivio.app.entity.message.client.version.CheckAppVersionResponse;
import com.valrivio.app.entity.message.vo.GoPayResponse;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.listener.OnAddCartClickListener;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.logic.timchat.DoctorHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.net.NetConfig;
import com.valrivio.app.net.OkHttpRequestor;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.FlashSalesActivity;
import com.valrivio.app.ui.activity.LoginActivity;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.ui.activity.MyOrderListActivity;
import com.valrivio.app.ui.activity.OrderPayActivity;
import com.valrivio.app.ui.activity.PromoActiveListActivity;
import com.valrivio.app.ui.activity.SchemeUrlActivity;
import com.valrivio.app.ui.activity.SystemNoticeActivity;
import com.valrivio.app.ui.activity.WebBrowerActivity;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.fragment.AirStoreHomeFragment;
import com.valrivio.app.ui.views.umengshare.UmengShare;
import com.valrivio.app.utils.DialogUtil;
import com.valrivio.app.utils.TasksUtils;
import com.valrivio.app.utils.Utils;
import com.tencent.stat.StatConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and the class keeps no fields of its own; the state it changes lives in
 * UserInfo, TransferRefresh, SchemeUrlActivity.mSchemeUrl and AirStoreHomeFragment.mAdInfoMapVo.
 */
public class UIHelper {

    public static final int REQUEST_PHONE = 1;

    /**
     * 拨打电话弹出框
     */
    public static void callPhoneDialog(final Activity mContext, String title, final String mNumber) {
        // A null or empty number stops here with a toast, so no dialog is opened.
        if (StringUtils.isEmpty(mNumber)) {
            Utils.showToast("对不起，号码为空");
            return;
        }
        // Dialing happens only from the dialog's confirm button; cancel just closes the dialog.
        DialogUtil.showDialog(mContext, "提示", title, new OnDialogClickListener() {

            @Override
            public void onCancel(View view) {
            }

            @Override
            public void onConfirm(View view) {
                callPhone(mContext, mNumber);
            }
        });
    }

    /**
     * 打电话不弹出dialog
     */
    public static void callPhone(Activity activity, String phone) {
        // A null activity or empty number returns silently, unlike callPhoneDialog, which shows a
        // toast for an empty number.
        if (activity == null || StringUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; for
        // example phone "123" becomes the URI tel:123.
        activity.startActivity(new Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone)));
    }

    /**
     * 登录并缓存用户信息
     */
    public static void getLogin(final LoginRequest loginRequest,
                                final ResultCallback<LoginResponse> callback) {
        // A null request returns without touching the callback, so a caller waiting on it never
        // gets an answer.
        if (loginRequest == null)
            return;

        ApiClient.getLogin(loginRequest, new ResultCallback<LoginResponse>() {

            @Override
            public void onSuccess(LoginResponse response) {
                UserInfo.getInstance().setIsLogin(true);
                // The login type from the server wins; the type from the request is used only when
                // the response carries none.
                if (response.getLoginType() != null)
                    UserInfo.getInstance().setLoginType(response.getLoginType());
                else
                    UserInfo.getInstance().setLoginType(loginRequest.getLoginType());
                // Login name and passwordOrToken come from the request, while nickname, avatar,
                // user id and token come from the response.
                UserInfo.getInstance().setLoginName(loginRequest.getLoginName());
                UserInfo.getInstance().setPassword(loginRequest.getPasswordOrToken());
                UserInfo.getInstance().setNickName(response.getNickName());
                UserInfo.getInstance().setAvatarUrl(response.getAvatarUrl());
                UserInfo.getInstance().setUserId(response.getUserId());
                UserInfo.getInstance().setToken(response.getToken());
                // The stored TimUserSig is cleared and the LoginTim flag set to false on every
                // login, so any earlier user's values are not kept.
                UserInfo.getInstance().setTimUserSig(null);
                UserInfo.getInstance().setLoginTim(false);

                // Only a mobile login copies the login name into the mobile field; refreshUserInfo
                // may overwrite it later with the server's number.
                if (loginRequest.getLoginType() == LoginOrRegistType.mobile) {
                    UserInfo.getInstance().setMobile(loginRequest.getLoginName());
                }

                // This mutates the caller's request object: its sign is nulled before the same
                // object is saved.
                loginRequest.setSign(null);
                // The save runs asynchronously; this saved request is what getLoginExpire reads
                // back to log in again.
                TasksUtils.saveDataToSpAsyn("SharedKeyLoginRequest", loginRequest);

                //腾讯统计接口:用户UserID设置
                StatConfig.setCustomUserId(AppContext.getAppContext(), response.getUserId() + "");
                // The refresh is started without waiting, so its result can arrive before or after
                // the caller's onSuccess below.
                refreshUserInfo();
                //标记购物车等页面需要刷新
                TransferRefresh.getInstance().setCartRefresh(true);
                // Both flags are set so the cart and scan screens reload their data for the new
                // user.
                TransferRefresh.getInstance().setScanRefresh(true);

                //登陆成功,设置推送别名
                if (response.getUserId() != null)
                    TasksUtils.pushAgentAddAliasTasks(response.getUserId().toString());

                //登陆后，重新请求医生列表
                DoctorHelper.getInstance().initDoctorList();

                // The caller is notified last, after UserInfo, the saved request and the refresh
                // flags have been set.
                if (callback != null)
                    callback.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                // On failure nothing in UserInfo is changed and the message is passed through
                // unchanged.
                if (callback != null)
                    callback.onFailure(message);
            }
        });
    }

    /**
     * 刷新用户信息缓存
     */
    public static void refreshUserInfo() {
        // Refresh with no callback, used after login, order cancel and zero-amount payment where
        // nobody waits for the result.
        refreshUserInfo(null);
    }

    /**
     * 刷新用户信息缓存
     */
    public static void refreshUserInfo(final ResultCallback<UserInfoResponse> callback) {
        ApiClient.getUserInfo(new ResultCallback<UserInfoResponse>() {

            @Override
            public void onSuccess(UserInfoResponse response) {
                // Each field is copied straight from the response into the UserInfo singleton;
                // null values from the server overwrite what was there.
                UserInfo.getInstance().setCoupons(response.getUnuseCouponCount());//可用优惠券数量
                UserInfo.getInstance().setPoint(response.getPoint());//我的积分
                UserInfo.getInstance().setMoney(response.getMoney());//余额
                UserInfo.getInstance().setCoupons(response.getUnuseCouponCount());//优惠券
                UserInfo.getInstance().setWithdrawMoney(response.getWithdrawMoney());//可提现金额
                UserInfo.getInstance().setAvatarUrl(response.getAvator());//头像地址
                UserInfo.getInstance().setHasWithdrawPwd(response.getHasWithdrawPwd());//是否设置提现密码
                UserInfo.getInstance().setMobile(response.getMobile());//手机号码
                UserInfo.getInstance().setNickName(response.getNickName());//用户昵称
                UserInfo.getInstance().setGenderType(response.getGender());//用户性别

                // A null mobile keeps the current login name; otherwise the login name follows the
                // server's mobile number.
                if (response.getMobile() != null)
                    UserInfo.getInstance().setLoginName(response.getMobile());

                // The callback runs after all UserInfo fields are written; a failure leaves
                // UserInfo as it was.
                if (callback != null)
                    callback.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                if (callback != null)
                    callback.onFailure(message);
            }
        });

    }

    /**
     * 重签名再重新发送
     *
     * @param msgType
     * @param requestMsg
     * @param callback
     */
    public static void getLoginExpire(final MessageType msgType, final RequestMessage requestMsg, final ResultCallback callback) {
        // Any null argument returns without calling the callback, so the original request gets no
        // result at all.
        if (msgType == null || requestMsg == null || callback == null)
            return;

        // 1、重置签名
        requestMsg.setSign(null);
        // Sign, timestamp and message id are all cleared on the same object that is posted again
        // below, so the resent request starts without the failed attempt's values.
        requestMsg.setTimestamp(null);
        requestMsg.setMsgId(null);

        // 2、获取登录信息，重新登录
        TasksUtils.getDataFromSpAsyn("SharedKeyLoginRequest", new Callback<LoginRequest>() {

            @Override
            public void onCallback(LoginRequest request) {
                // With no saved request, or an empty name or password/token, the retry is dropped
                // and the callback is never called.
                if (request == null || StringUtils.isEmpty(request.getLoginName()) || StringUtils.isEmpty(request.getPasswordOrToken()))
                    return;
                // 3、生成新的签名，重新发送请求
                getLogin(request, new ResultCallback<LoginResponse>() {

                    @Override
                    public void onSuccess(LoginResponse response) {
                        // The original request is posted again only after the re-login has
                        // refreshed UserInfo, and its result goes to the original callback.
                        OkHttpRequestor.getInstance().post(msgType, requestMsg, callback);
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed re-login is reported through the original request's callback
                        // with the login error message.
                        callback.onFailure(message);
                    }
                });
            }
        });
    }

    /**
     * Position and type are both null, so every ad is requested and the cache key is the one
     * described in getAdInfos.
     */
    public static void getAllAdInfos(ResultCallback<GetAdInfoResponse> callback) {
        getAdInfos(null, null, callback);
    }

    public static void getTypeAdInfos(AdBannerType type, ResultCallback<GetAdInfoResponse> callback) {
        // Position stays null, so the cache key is "GetAdInfosnull" followed by the banner type's
        // name.
        getAdInfos(null, type, callback);
    }

    /**
     * 获取广告信息
     */
    public static void getAdInfos(final String position, final AdBannerType type, final ResultCallback<GetAdInfoResponse> resultCallback) {
        ApiClient.getGetAdInfos(position, type, new ResultCallback<GetAdInfoResponse>() {

            @Override
            public String getCacheKey() {
                // The key is the message type name plus position and banner type. Java turns a null
                // into "null", so getAllAdInfos uses "GetAdInfosnullnull".
                return MessageType.GetAdInfos.name() + position + type;
            }

            @Override
            public void onSuccess(GetAdInfoResponse response) {
                // Each successful response overwrites the home fragment's shared static map,
                // whatever position or type was requested, before the caller is told.
                AirStoreHomeFragment.mAdInfoMapVo = response.getAdInfoVo();

                if (resultCallback != null)
                    resultCallback.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                if (resultCallback != null)
                    resultCallback.onFailure(message);
            }
        });
    }

    /**
     * 加入购物车
     */
    public static void AddShoppingCart(Context context, ProductVo vo, boolean showDialog) {
        // Same as the four-argument form with no listener.
        AddShoppingCart(context, vo, null, showDialog);
    }

    public static void AddShoppingCart(Context context, ProductVo vo) {
        // Same as the four-argument form with no listener and the wait dialog shown.
        AddShoppingCart(context, vo, null, true);

    }

    public static void AddShoppingCart(final Context mContext, final ProductVo vo, final OnAddCartClickListener listener, final boolean showDialog) {
        // A user who is not logged in is sent to LoginActivity; nothing is requested and the
        // listener is not called.
        if (!UserInfo.getInstance().isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // The cast means mContext must be a BaseActivity whenever showDialog is true; the dismiss
        // calls below cast it in every case.
        if (showDialog) {
            ((BaseActivity) mContext).showWaitDialog();
        }
        // The product is identified by its code, seller number and seller store id taken from the
        // ProductVo.
        ApiClient.getAddShoppingCart(vo.getProductCode(), vo.getSellerNo(), vo.getSellerStoreId(), new ResultCallback<ResponseMessage>() {

            @Override
            public void onSuccess(ResponseMessage message) {
                // Understock comes back through onSuccess, but nothing was added.
                if (ErrorMsg.ProductUnderstock.getCode().equals(message.getCode())) {
                    ((BaseActivity) mContext).dismissWaitDialog();
                    // The server's understock message is shown, and the listener and cart flag are
                    // skipped.
                    Utils.showToast(message.getMessage());
                    return;
                }
                // With showDialog false the success toast is skipped as well, so a silent add
                // shows nothing.
                if (showDialog) {
                    ((BaseActivity) mContext).dismissWaitDialog();
                    Utils.showToast("已添加到购物车");
                }
                // The listener is told only after a real add, never on understock or failure.
                if (listener != null) {
                    listener.onAddCartClick();
                }
                // Marks the cart screen for reload after each successful add.
                TransferRefresh.getInstance().setCartRefresh(true);
            }

            @Override
            public void onFailure(String message) {
                ((BaseActivity) mContext).dismissWaitDialog();
                // The failure path dismisses the dialog and toasts the message whatever showDialog
                // was.
                Utils.showToast(message);
            }
        });
    }

    /**
     * 确认收货
     *
     * @param mContext
     */
    public static void getConfirmOrder(final Context mContext, final Long orderNo, final ResultCallback<ResponseMessage> callback) {
        // The request is sent only after the user confirms; cancel just closes the dialog and the
        // callback is never called.
        DialogUtil.showDialog(mContext, "是否确认收货？", new OnDialogClickListener() {
            @Override
            public void onCancel(View view) {
            }

            @Override
            public void onConfirm(View view) {
                ((BaseActivity) mContext).showWaitDialog();
                ApiClient.getConfirmOrder(orderNo, new ResultCallback<ResponseMessage>() {
                    @Override
                    public void onSuccess(ResponseMessage message) {
                        ((BaseActivity) mContext).dismissWaitDialog();
                        Utils.showToast("收货成功");
                        // The callback is called without a null check, so callers must pass one;
                        // it runs after the toast.
                        callback.onSuccess(message);
                    }

                    @Override
                    public void onFailure(String message) {
                        ((BaseActivity) mContext).dismissWaitDialog();
                        Utils.showToast(message);
                        // Failures are shown as a toast and also passed to the callback with the
                        // same message.
                        callback.onFailure(message);
                    }
                });
            }
        });
    }

    /**
     * 取消订单
     *
     * @param mContext
     */
    public static void getCancelOrder(final Context mContext, final MessageType messageType, final Long orderNo, final ResultCallback<ResponseMessage> callback) {
        // Nothing is sent unless the user confirms; cancel leaves the order and the callback
        // untouched.
        DialogUtil.showDialog(mContext, "是否取消订单？", new OnDialogClickListener() {
            @Override
            public void onCancel(View view) {
            }

            @Override
            public void onConfirm(View view) {
                ((BaseActivity) mContext).showWaitDialog();
                // The caller's messageType is passed through and selects which cancel message is
                // sent for this order.
                ApiClient.getCancelOrder(messageType, orderNo, new ResultCallback<ResponseMessage>() {
                    @Override
                    public void onSuccess(ResponseMessage message) {
                        ((BaseActivity) mContext).dismissWaitDialog();
                        Utils.showToast("取消订单成功！");
                        callback.onSuccess(message);
                        // After a successful cancel, the UserInfo cache is reloaded from the
                        // server; the caller's callback has already run.
                        refreshUserInfo();
                    }

                    @Override
                    public void onFailure(String message) {
                        ((BaseActivity) mContext).dismissWaitDialog();
                        Utils.showToast(message);
                        callback.onFailure(message);
                    }
                });
            }
        });
    }

    /**
     * 去支付订单
     *
     * @param mContext
     */
    public static void goPayOrder(final Context mContext, Long orderNo, final Integer payMoney) {
        // A null order number or amount returns silently, with no toast.
        if (orderNo == null || payMoney == null)
            return;

        // The single order is wrapped in a list because both the pay request and goPayZeroOrder
        // take a list of order numbers.
        final List<Long> list = new ArrayList<Long>();
        list.add(orderNo);
        // The Integer is unboxed for the compare, so 0 goes to the zero-amount dialog while, for
        // example, 1250 requests a pay order and opens OrderPayActivity.
        if (payMoney == 0) {
            goPayZeroOrder(mContext, list);
        } else {
            ((BaseActivity) mContext).showWaitDialog();
            ApiClient.getGoPayOrder(list, new ResultCallback<GoPayResponse>() {
                @Override
                public void onSuccess(GoPayResponse response) {
                    ((BaseActivity) mContext).dismissWaitDialog();
                    Intent intent = new Intent(mContext, OrderPayActivity.class);
                    // The server's pay order number and the amount passed in by the caller are
                    // handed to the pay screen, with isOrderList set to true on this path.
                    intent.putExtra("PayOrderNo", response.getPayOrderNo());
                    intent.putExtra("PayMoney", payMoney);
                    intent.putExtra("isOrderList", true);
                    mContext.startActivity(intent);
                }

                @Override
                public void onFailure(String message) {
                    ((BaseActivity) mContext).dismissWaitDialog();
                    // Any failure shows the same fixed message; the server's message is not shown.
                    Utils.showToast("对不起，获取支付订单失败");
                }
            });
        }
    }


    /**
     * 获取是否有新版
     *
     * @param mContext
     */
    public static void getCheckAppVersion(final Activity mContext) {
        // The installed version code is sent, and the response decides whether any dialog is
        // shown.
        ApiClient.getCheckAppVersion(SystemUtils.getVerCode(mContext), new ResultCallback<CheckAppVersionResponse>() {

            @Override
            public void onSuccess(CheckAppVersionResponse response) {
                // No dialog is attached to an activity that is already finishing.
                if (response != null && !mContext.isFinishing())
                    showUpdateDialog(mContext, response);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * 提示是否更新版本
     *
     * @param mContext
     */
    private static void showUpdateDialog(final Context mContext, final CheckAppVersionResponse response) {
        if (mContext == null || response == null)
            return;
        // Only an explicit Bool.TRUE forces the update; null or any other value gives the optional
        // dialog.
        if (response.getIsForceUpdate() != null && Bool.TRUE == response.getIsForceUpdate()) {
            DialogUtil.showDialog(mContext, "发现重要更新", response.getReleaseNote(), "退出", "升级", new OnDialogClickListener() {
                @Override
                public void onCancel(View view) {
                    // Declining a forced update exits the whole app.
                    ActivityManager.getAppManager().AppExit();
                }

                @Override
                public void onConfirm(View view) {
                    // The download always uses the fixed latest-version URL and the
                    // /sdcard/Download/ folder, with the server's file name.
                    DialogUtil.showDownloadUpdateDialog(mContext, NetConfig.GET_LATEST_VER_APP_URL, "/sdcard/Download/",
                            response.getFileName(), new OnDialogClickListener() {
                                @Override
                                public void onCancel(View view) {
                                    Utils.showToast("已取消下载");
                                    // In the forced flow, cancelling the download also exits the
                                    // app.
                                    ActivityManager.getAppManager().AppExit();
                                }

                                @Override
                                public void onConfirm(View view) {
                                }
                            });
                }
            });
        } else {
            // In the optional flow the ignore button does nothing and the app keeps running.
            DialogUtil.showDialog(mContext, "发现新版本", response.getReleaseNote(), "忽略", "升级", new OnDialogClickListener() {
                @Override
                public void onCancel(View view) {
                }

                @Override
                public void onConfirm(View view) {
                    DialogUtil.showDownloadUpdateDialog(mContext, NetConfig.GET_LATEST_VER_APP_URL, "/sdcard/Download/",
                            response.getFileName(), new OnDialogClickListener() {
                                @Override
                                public void onCancel(View view) {
                                    // Cancelling an optional download only shows a toast.
                                    Utils.showToast("已取消下载");
                                }

                                @Override
                                public void onConfirm(View view) {
                                }
                            });
                }
            });
        }
    }

    /**
     * 获取更新系统公告
     *
     * @param mContext
     */
    public static void getNewSystemNotice(final Context mContext) {
        // A failed request is ignored; only a successful one goes on to compare notice ids.
        ApiClient.getNewSystemNotice(new ResultCallback<GetNewSystemNoticeResponse>() {

            @Override
            public void onSuccess(final GetNewSystemNoticeResponse response) {

                // The last shown notice id is read asynchronously, so the check happens after the
                // network callback has returned.
                TasksUtils.getDataFromSpAsyn("SharedKeyNoticeId", new Callback<String>() {
                    @Override
                    public void onCallback(String savedNoticeId) {
                        //如果NoticeId不同，则显示系统公告
                        if (StringUtils.isEmpty(savedNoticeId) || !savedNoticeId.equals(response.getNoticeId())) {
                            //如果Url不为空，显示系统公告
                            if (!StringUtils.isEmpty(response.getNoticeUrl())) {
                                //保存当前noticeId
                                TasksUtils.saveDataToSpAsyn("SharedKeyNoticeId", response.getNoticeId());
                                Intent intent = new Intent(mContext, SystemNoticeActivity.class);
                                // The page address is REMOTE_IMAGE_URL, a slash, then the server's
                                // relative noticeUrl.
                                intent.putExtra("WebUrl",
                                        NetConfig.REMOTE_IMAGE_URL + "/" + response.getNoticeUrl());
                                intent.putExtra("WebTitle", "系统公告");
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * 分享
     */
    public static void shareContent(final Context mContext, final UmengShare umSocialShare, final ShareType shareType, final String productName, final String productCode) {
        ((BaseActivity) mContext).showWaitDialog();
        // Share type, product name and code are sent, with null as the fourth argument; the wait
        // dialog stays up until the response arrives.
        ApiClient.getShareContent(shareType, productName, productCode, null, new ResultCallback<GetShareContentResponse>() {

            @Override
            public void onSuccess(GetShareContentResponse response) {
                ((BaseActivity) mContext).dismissWaitDialog();
                // The share sheet gets the server's text, title, image and link, not the local
                // product name.
                umSocialShare.shareContent(response.getContent(),
                        response.getTheme(), response.getImgUrl(),
                        response.getShareUrl());
                // Only a Product share adds a QR code; any other type leaves the switch with
                // nothing more.
                switch (shareType) {
                    case Product:
                        ScanRequest request = new ScanRequest();
                        // The QR payload is the JSON of a ScanRequest carrying the current user id
                        // and the product code.
                        request.scanProduct(UserInfo.getInstance().getUserId(), productCode);
                        umSocialShare.showQrCode(JsonUtils.toJson(request), "扫一扫，加入购物车");
                        break;
                }
            }

            @Override
            public void onFailure(String message) {
                ((BaseActivity) mContext).dismissWaitDialog();
                Utils.showToast(message);
            }
        });
    }

    /**
     * 小能打开商品详情
     */
    public static void startXiaoNengProductDetail(ProductVo productData, String startPageUrl, String goods_url) {
        //先登录小能
        UserInfo userInfo = UserInfo.getInstance();
        // The chat SDK login runs only for a logged-in user with a user id; otherwise the chat
        // opens without it.
        if (userInfo != null && userInfo.isLogin() && userInfo.getUserId() != null) {
            Ntalker.getInstance().login(userInfo.getUserId().toString(), userInfo.getLoginName(), AppConfig.sdkMode);
        }
        // 设置商品浏览页的标题
        ChatParamsBody xn_params = new ChatParamsBody();
        // productData must not be null, as its name and price are read without a check.
        xn_params.startPageTitle = productData.getProductName();
        //商品页面的URL
        xn_params.startPageUrl = startPageUrl;

        xn_params.itemparams.appgoodsinfo_type = 3;
        xn_params.itemparams.goods_name = productData.getProductName();
        // The sales price is formatted by Utils.fenToYuan, then prefixed with "¥：" for display.
        String salesPrice = Utils.fenToYuan(productData.getProductSalesPrice());//销售价格
        xn_params.itemparams.goods_price = "¥：" + salesPrice;//售价
        xn_params.itemparams.goods_image = startPageUrl;//商品图片URL
        xn_params.itemparams.goods_url = goods_url;//商品页面URL
        xn_params.itemparams.clientgoodsinfo_type = 2;//商品信息类型
        xn_params.itemparams.goods_showurl = goods_url;

        //打开小能聊窗，返回0表示成功
        int isOpen = Ntalker.getInstance().
                startChat(AppContext.getAppContext(), "NTALKER_SETTING_ID", "客服组001", null, null, xn_params);
        if (isOpen == 0) {
            // The result is only logged; the user sees nothing whether the chat opened or not.
            KLog.i("打开小能聊窗成功");
        } else {//失败
            KLog.e("打开小能聊窗失败，错误码:" + isOpen);
        }
    }

    /**
     * 评价星组件，评分最小为1
     *
     * @param rating
     */
    public static void setRatingBarMinAtOne(final RatingBar rating) {
        // Android keeps a single rating listener per bar, so this replaces any listener set
        // earlier on the same bar.
        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // A change to 0 is set back to 1; any other value, such as 2.5, is kept.
                if (v == 0) {
                    rating.setRating(1);
                }
            }
        });
    }

    /**
     * 获取电子处方跳转链接
     *
     * @param mContext
     */
    public static void getSchemeUrl(final Context mContext, final Callback<Boolean> callback) {
        // The pending scheme link is a static field on SchemeUrlActivity; null means nothing is
        // waiting and the method does nothing.
        String mSchemeUrl = SchemeUrlActivity.mSchemeUrl;

        KLog.e("mSchemeUrl ==  " + mSchemeUrl);

        if (mSchemeUrl != null) {
            try {
                // URL decoding turns escapes back into characters, for example "%7B" into "{", so
                // the JSON can be parsed.
                mSchemeUrl = URLDecoder.decode(mSchemeUrl, "UTF-8");
                KLog.e("mSchemeUrl decode ==  " + mSchemeUrl);

                // The scheme prefix is stripped, leaving the JSON text.
                String json = mSchemeUrl.replace("appdushibuyer://", "");

                KLog.d("scheme json: " + json);

                // Text containing "undefined", or shorter than 3 characters such as "{}", is
                // discarded and the field cleared so it is not processed again.
                if (json.contains("undefined") || json.length() < 3) {
                    SchemeUrlActivity.mSchemeUrl = null;
                    return;
                }

                RecipeVo recipeVo = JsonUtils.fromJson(json, RecipeVo.class);
                // Text that is no JSON, or JSON without a recipe, is dropped the same way.
                if (recipeVo == null || recipeVo.getRecipe() == null) {
                    SchemeUrlActivity.mSchemeUrl = null;
                    return;
                }
                KLog.d("recipeVo getRecipeNo: " + recipeVo.getRecipe().getRecipeNo());

                // The field is not cleared on this branch, so a later call after logging in can
                // still process the same link.
                if (!UserInfo.getInstance().isLogin()) {
                    Utils.showToast("请先登录");
                    ((BaseActivity) mContext).startActivity(LoginActivity.class);
                } else {
                    ((BaseActivity) mContext).showWaitDialog();
                    // Seller number, recipe number and product code from the parsed recipe are
                    // sent to add the recommended items.
                    ApiClient.getScanByRecommend(recipeVo.getRecipe().getSellerNo(), recipeVo.getRecipe().getRecipeNo(),
                            recipeVo.getRecipe().getProductCode(), new ResultCallback<ResponseMessage>() {

                                @Override
                                public void onSuccess(ResponseMessage message) {
                                    ((BaseActivity) mContext).dismissWaitDialog();
                                    Utils.showToast("已成功添加到购物车");
                                    //标记购物车等页面需要刷新
                                    TransferRefresh.getInstance().setCartRefresh(true);
                                    TransferRefresh.getInstance().setScanRefresh(true);
                                    // The callback is called only on success, with true; the
                                    // failure branch never calls it.
                                    callback.onCallback(true);
                                }

                                @Override
                                public void onFailure(String message) {
                                    ((BaseActivity) mContext).dismissWaitDialog();
                                    // A failed add clears the pending link so it is not retried on
                                    // the next call.
                                    SchemeUrlActivity.mSchemeUrl = null;
                                    Utils.showToast(message);
                                }
                            });
                }

            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // On a decoding failure, malformed escaping included, the field is cleared as well.
                SchemeUrlActivity.mSchemeUrl = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * 广告跳转类型
     *
     * @param adInfoUnit
     * @param context
     */
    public static void setAdJumpType(Context context, AdInfoUnit adInfoUnit) {
        // A null ad or a null jump type returns without opening anything.
        if (adInfoUnit == null)
            return;

        AdJumpType jumpType = adInfoUnit.getJumpType();

        if (jumpType == null)
            return;

        // Exceptions thrown while starting an activity are caught and printed, so the caller keeps
        // running.
        try {
            switch (jumpType) {
                case web_url:   //网址
                    // The jump target value is used as the page address and the ad name as its
                    // title, with sharing enabled.
                    Intent intent = new Intent(context, WebBrowerActivity.class);
                    intent.putExtra("WebUrl", adInfoUnit.getJumpTargetValue());
                    intent.putExtra("WebTitle", adInfoUnit.getName());
                    intent.putExtra("isShowShare", true);
                    context.startActivity(intent);
                    break;

                case act_promotion: //促销
                    context.startActivity(new Intent(context, PromoActiveListActivity.class));
                    break;

                case act_flashsale: //最新秒杀
                    context.startActivity(new Intent(context, FlashSalesActivity.class));
                    break;

                // Only the product code is set on a new ProductVo; the details screen receives no
                // other product fields.
                case product_detail:    //产品详情
                    ProductVo vo = new ProductVo();
                    vo.setProductCode(adInfoUnit.getJumpTargetValue());
                    Intent intentMed = new Intent(context, MedicineDetailsActivity.class);
                    intentMed.putExtra("ProductVo", vo);
                    context.startActivity(intentMed);
                    break;

                // Any other jump type opens nothing.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 0元订单支付提示
     *
     * @param mContext 上下文
     * @param orderNos 订单编号
     */
    public static void goPayZeroOrder(final Context mContext, final List<Long> orderNos) {
        // A null or empty list shows an error toast and sends nothing.
        if (orderNos == null || orderNos.isEmpty()) {
            Utils.showToast("订单错误");
            return;
        }
        // The dialog has an empty cancel label, and the orders are submitted only when the user
        // confirms it.
        DialogUtil.showDialog(mContext, "提示", "0元订单 无需支付\n小二已通知卖家发货", "", "知道了", new OnDialogClickListener() {
            @Override
            public void onCancel(View view) {
            }

            @Override
            public void onConfirm(View view) {
                ((BaseActivity) mContext).showWaitDialog();
                // The same pay request as the paid path is used; for a zero amount, success means
                // the orders are settled.
                ApiClient.getGoPayOrder(orderNos, new ResultCallback<GoPayResponse>() {
                    @Override
                    public void onSuccess(GoPayResponse response) {
                        ((BaseActivity) mContext).dismissWaitDialog();
                        refreshUserInfo();
                        Utils.showToast("恭喜您，支付成功！");
                        // Any open order list is finished first so the new one, opened on the
                        // Undeliver status, replaces it instead of stacking above it.
                        ActivityManager.getAppManager().finishActivity(MyOrderListActivity.class);
                        Intent intent = new Intent(mContext, MyOrderListActivity.class);
                        intent.putExtra("OrderStatus", OrderStatus.Undeliver.name());
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        ((BaseActivity) mContext).dismissWaitDialog();
                        Utils.showToast("支付失败");
                    }
                });
            }
        });
    }

}
