/*
 * Static UI helpers that sit between screens and ApiClient: most methods start an asynchronous
 * request and handle its result. Many of them cast the Context to BaseActivity to show a wait
 * dialog before the request and hide it in the callback, so callers must pass a BaseActivity
 * there. Success handlers write into shared state before passing the result on to the caller's
 * ResultCallback or Callback. That state is the UserInfo singleton, the cart and scan refresh
 * flags of TransferRefresh, the static ad map on AirStoreHomeFragment and the pending scheme URL
 * on SchemeUrlActivity. Some flows chain: getLogin triggers refreshUserInfo, and goPayOrder hands
 * zero-amount orders to goPayZeroOrder.
 */
package com.valrivio.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.benz.common.ActivityManager;
import com.benz.common.utils.LogUtils;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.SystemUtils;
import com.benz.common.utils.ViewUtils;
import com.valrivio.app.R;
import com.valrivio.app.app.AppContext;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.Constants;
import com.valrivio.app.entity.RecipeVo;
import com.valrivio.app.entity.ScanRequest;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.AdBannerType;
import com.valrivio.app.entity.enums.AdJumpType;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.enums.OrderStatus;
import com.valrivio.app.entity.enums.ShareType;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.ad.GetAdInfoResponse;
import com.valrivio.app.entity.message.client.ad.entity.AdInfoUnit;
import com.valrivio.app.entity.message.client.message.GetNewSystemNoticeResponse;
import com.valrivio.app.entity.message.client.share.GetShareContentResponse;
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
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.net.NetConfig;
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
import com.valrivio.app.ui.fragment.AirStoreHomeFragment;
import com.valrivio.app.ui.fragment.CommonBannerFragment;
import com.valrivio.app.ui.views.umengshare.UmengShare;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取UI的工具类
 */
public class UIHelper {

    /**
     * Request code for the CALL_PHONE permission request in callPhoneDialog; the activity's
     * onRequestPermissionsResult must check for this value to know which request came back.
     */
    public final static int REQUEST_PHONE = 1;

    /**
     * A null or empty number only shows a toast and opens no dialog; cancelling the dialog does
     * nothing.
     */
    public static void callPhoneDialog(final Activity activity, String title, final String number) {
        if (StringUtils.isEmpty(number)) {
            Utils.showToast("对不起，号码为空");
        } else {
            DialogUtil.showDialog(activity, title, "" + number, new OnDialogClickListener() {
                @Override
                public void onCancel(View v) {
                }

                @Override
                public void onConfirm(View v) {
                    // Permission is checked when the user confirms. If it is missing, only the
                    // system request is started and no call is placed, so the activity has to call
                    // callPhone itself once the grant arrives.
                    if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE}, REQUEST_PHONE);
                    } else {
                        callPhone(activity, number);
                    }
                }
            });
        }
    }

    /**
     * Without CALL_PHONE this does not dial: it shows a toast and puts a plain-text clip labelled
     * "text" on the system clipboard.
     */
    public static void callPhone(Activity activity, String phoneNum) {
        // 没有拨号权限时改为复制号码
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
        	Utils.showToast("由于没有拨号权限，号码已复制！");
            //先拷贝。
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);  
            cmb.setPrimaryClip(ClipData.newPlainText("text", "0000-00000000"));
        } else {
            // ACTION_CALL places the call at once, with no dialer confirmation, and needs
            // CALL_PHONE; that is why the permission check above must come first. The number is
            // appended to "tel:" unchanged.
            Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
            activity.startActivity(intentPhone);
        }
    }

    /**
     * 设置通用广告横幅
     * @param context
     * @param supportFragmentManager
     * @param position
     * @param type
     * @param height
     * @return
     */
    public static View setCommonBanner(Context context, FragmentManager supportFragmentManager, String position, AdBannerType type, int height) {
        // Inflates the banner shell and fills it with a CommonBannerFragment for the given
        // position and type, then returns the shell for the caller to add to its layout.
        View view = ViewUtils.inflateView(context, R.layout.fragment_common_banner);
        FrameLayout framelyoutBanner = (FrameLayout) view.findViewById(R.id.framelyoutBanner);
        // Full width and a fixed height in pixels as passed, so height 300 gives a 300 px tall
        // banner however tall the images are.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        framelyoutBanner.setLayoutParams(layoutParams);

        CommonBannerFragment commonBannerFragment = CommonBannerFragment.newInstance(position, type);
        // The fragment manager resolves R.id.framelyoutBanner in the activity's view tree when the
        // asynchronous commit executes, so the returned view must be attached by then.
        // commitAllowingStateLoss lets this run even after state was saved, at the cost of the
        // transaction not being restored.
        supportFragmentManager.beginTransaction().replace(R.id.framelyoutBanner, commonBannerFragment).commitAllowingStateLoss();
        return view;
    }
    
    /**
     * 登录成功后记录登录信息，手动调用登录接口用
     * @param context
     * @param loginRequest
     * @param callback 登录结果回调
     */
    public static void getLogin(Context context, final LoginRequest loginRequest, final ResultCallback<LoginResponse> callback) {
        // A null request does nothing, and the callback is then never called.
        if (loginRequest != null) {
        	ApiClient.getLogin(loginRequest, new ResultCallback<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse response) {
                    UserInfo.getInstance().setIsLogin(true);
                    // The server's login type takes precedence; the request's type is used only
                    // when the response has none.
                    if (response.getLoginType() != null) {
                        UserInfo.getInstance().setLoginType(response.getLoginType());
                    } else {
                        UserInfo.getInstance().setLoginType(loginRequest.getLoginType());
                    }
                    // Login name and password or token come from the request, not the response, so
                    // UserInfo keeps what the user typed.
                    UserInfo.getInstance().setLoginName(loginRequest.getLoginName());
                    UserInfo.getInstance().setPassword(loginRequest.getPasswordOrToken());
                    UserInfo.getInstance().setNickName(response.getNickName());
                    UserInfo.getInstance().setAvatarUrl(response.getAvatarUrl());
                    UserInfo.getInstance().setUserId(response.getUserId());
                    UserInfo.getInstance().setToken(response.getToken());
                    // Only mobile logins set the mobile number here; other login types leave it
                    // until refreshUserInfo returns.
                    if (loginRequest.getLoginType() == LoginOrRegistType.mobile) {
                        UserInfo.getInstance().setMobile(loginRequest.getLoginName());
                    }
                    
                    //保存登录信息
                    TasksUtils.saveSharedPreferencesTasks("SharedKeyLoginRequest", loginRequest, null);

                    //重新获取用户信息
                    UIHelper.refreshUserInfo();
                    //更新购物车
                    TransferRefresh.getInstance().setCartRefresh(true);
                    // refreshUserInfo was only started above. Its result arrives later and then
                    // overwrites nickname, avatar, mobile and, when a mobile is present, the login
                    // name set in this handler. Raising both refresh flags makes the cart and scan
                    // screens reload for the new user.
                    TransferRefresh.getInstance().setScanRefresh(true);
                    //更新推送别名
                    if (response.getUserId() != null) {
                        // No push alias is registered when the response carries no user id.
                        TasksUtils.pushAgentAddAliasTasks(response.getUserId().toString());
                    }
                    
                    //回调
                    if (callback != null) {
                        // The caller is told of success before the user info refresh has finished,
                        // so points, balance and coupons in UserInfo may still be stale at this
                        // moment.
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // The failure message is shown here as well, so callers should not toast it
                    // again.
                    Utils.showToast(msg);
                    if (callback != null) {
                        //回调
                        callback.onFailure(msg);
                    }
                }
            });
        }
    }

    /**
     * 刷新用户信息
     */
    public static void refreshUserInfo() {
        // Fire-and-forget form: results still land in UserInfo, and nobody is notified.
        refreshUserInfo(null);
    }

    /**
     * 刷新用户信息（积分、余额、优惠券等）
     */
    public static void refreshUserInfo(final ResultCallback<UserInfoResponse> callback){
        // Nearly every field is copied unconditionally, so a null from the server also clears the
        // stored value. Login name is the exception: it is replaced only when a mobile is present.
        // On failure UserInfo is left as it was.
        ApiClient.getUserInfo(new ResultCallback<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response) {
                UserInfo.getInstance().setCoupons(response.getUnuseCouponCount());
                UserInfo.getInstance().setPoint(response.getPoint());
                UserInfo.getInstance().setMoney(response.getMoney());
                UserInfo.getInstance().setCoupons(response.getUnuseCouponCount());
                UserInfo.getInstance().setWithdrawMoney(response.getWithdrawMoney());
                // The avatar comes from the response's getAvator field, the same UserInfo field
                // getLogin fills from getAvatarUrl.
                UserInfo.getInstance().setAvatarUrl(response.getAvator());
                UserInfo.getInstance().setHasWithdrawPwd(response.getHasWithdrawPwd());
                UserInfo.getInstance().setMobile(response.getMobile());
                UserInfo.getInstance().setNickName(response.getNickName());
                UserInfo.getInstance().setGenderType(response.getGender());
                // Once a mobile is known, it becomes the login name, whatever login type was used.
                if (response.getMobile() != null) {
                    UserInfo.getInstance().setLoginName(response.getMobile());
                }
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * 获取所有的广告图片列表
     */
    public static void getAllAdInfos(ResultCallback<GetAdInfoResponse> callback) {
        // Null position and null type request every ad; they also make up the cache key in
        // getAdInfos.
        getAdInfos(null, null,callback);
    }

    /**
     * 获取某一类型的广告
     * @param type
     * @param callback
     */
    public static void getTypeAdInfos(AdBannerType type,ResultCallback<GetAdInfoResponse> callback) {
        getAdInfos(null, type, callback);
    }

    /**
     * 获取某位置的广告图片列表
     * @param position
     */
    public static void getAdInfos(final String position, final AdBannerType type, final ResultCallback<GetAdInfoResponse> callback) {
        // Position and type are passed through unchanged; null means no filter for that field.
        ApiClient.getGetAdInfos(position,type, new ResultCallback<GetAdInfoResponse>() {
            @Override
            public String getCacheKey() {
                // Builds one cache entry per position and type pair. Nulls join as the text
                // "null": position "home" with no type gives "GetAdInfoshomenull", and
                // getAllAdInfos gives "GetAdInfosnullnull".
                return MessageType.GetAdInfos.name() + position + type;
            }

            @Override
            public void onSuccess(GetAdInfoResponse response) {
                // Every successful fetch overwrites this static map, whatever position or type it
                // asked for, so the response that arrives last wins.
                AirStoreHomeFragment.mAdInfoMapVo = response.getAdInfoVo();
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * 添加到购物车
     *
     * @param context
     * @param productVo
     * @param isShowDialog
     */
    public static void AddShoppingCart(Context context, ProductVo productVo, boolean isShowDialog) {
        // Same as the four-argument form with no listener.
        AddShoppingCart(context, productVo, null, isShowDialog);
    }

    /**
     * 添加到购物车
     *
     * @param context
     */
    public static void AddShoppingCart(Context context, ProductVo productVo) {
        // Same as the four-argument form with no listener, showing the wait dialog.
        AddShoppingCart(context, productVo, null, true);
    }

    /**
     * 添加到购物车
     * 回调方法
     *
     * @param context
     * @param productVo
     * @param addCartClickLister
     * @param isShowDialog
     */
    public static void AddShoppingCart(Context context, ProductVo productVo, OnAddCartClickListener addCartClickLister, boolean isShowDialog) {
        // A logged-out user is sent to LoginActivity and nothing is added. The product is not
        // remembered and the listener is not called, so the user must tap again after logging in.
        if (!UserInfo.getInstance().isLogin()) {
        	 //跳转
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        // With isShowDialog set, the context must be a BaseActivity or the cast throws.
        if (isShowDialog) {
            ((BaseActivity) context).showWaitDialog();//显示加载框
        }

        // Copies into finals so the anonymous callback can read them.
        final Context tempContext = context;
        final boolean tempShowDialog = isShowDialog;
        final OnAddCartClickListener tempCartClick = addCartClickLister;
        // The cart entry is identified by product code, seller number and seller store id;
        // productVo must be non-null.
        ApiClient.getAddShoppingCart(productVo.getProductCode(), productVo.getSellerNo(), productVo.getSellerStoreId(), new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage results) {
                // Both the dialog dismissal and the success toast depend on isShowDialog, so
                // silent adds give no visual feedback here.
                if (tempShowDialog) {
                    ((BaseActivity) tempContext).dismissWaitDialog();//隐藏加载框
                    Utils.showToast("已添加到购物车");
                }
                //回调方法
                if (tempCartClick != null) {
                    // The listener runs before the cart refresh flag is set.
                    tempCartClick.onAddCartClick();
                }
                //通知购物车刷新
                TransferRefresh transferRefresh = TransferRefresh.getInstance();
                // Flags the cart screen to reload the next time it checks TransferRefresh.
                transferRefresh.setCartRefresh(true);
            }

            @Override
            public void onFailure(String msg) {
                ((BaseActivity) tempContext).dismissWaitDialog();//隐藏加载框
                Utils.showToast(msg);
            }
        });
    }


    /**
     * 获取确认收货信息
     *
     * @param orderNo  订单ID
     */
    public static void getConfirmOrder(final Context context, final Long orderNo,final ResultCallback<ResponseMessage> callback) {
        // Nothing is sent until the user confirms; cancelling calls neither callback. The context
        // must be a BaseActivity, and the callback must be non-null because both outcomes call it
        // without a check.
        DialogUtil.showDialog(context, "是否确认收货？", new OnDialogClickListener() {
            @Override
            public void onCancel(View v) {

            }

            @Override
            public void onConfirm(View v) {
                ((BaseActivity) context).showWaitDialog();//显示加载框
                // On both outcomes the wait dialog is closed before the toast and the callback.
                ApiClient.getConfirmOrder(orderNo, new ResultCallback<ResponseMessage>() {
                    @Override
                    public void onSuccess(ResponseMessage results) {
                        ((BaseActivity) context).dismissWaitDialog();//隐藏加载框
                        Utils.showToast("收货成功");
                        callback.onSuccess(results);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ((BaseActivity) context).dismissWaitDialog();//隐藏加载框
                        Utils.showToast(msg);
                        callback.onFailure(msg);
                    }
                });
            }
        });
    }
    
    /**
     * 获取取消订单信息
     *
     * @param context
     * @param messageType 取消订单的消息类型
     * @param orderNo 需要取消的订单号
     */
    public static void getCancelOrder(final Context context,final MessageType messageType,  final Long orderNo,final ResultCallback<ResponseMessage> callback) {
        // Same confirm-then-request flow as getConfirmOrder. messageType is passed on so ApiClient
        // can pick which cancel message to send, and the callback must be non-null.
        DialogUtil.showDialog(context, "是否取消订单？", new OnDialogClickListener() {
            @Override
            public void onCancel(View v) {

            }

            @Override
            public void onConfirm(View v) {
                ((BaseActivity) context).showWaitDialog();//显示加载框
                ApiClient.getCancelOrder(messageType ,orderNo, new ResultCallback<ResponseMessage>() {
                    @Override
                    public void onSuccess(ResponseMessage results) {
                        ((BaseActivity) context).dismissWaitDialog();//隐藏加载框
                        Utils.showToast("取消订单成功！");
                        // The caller is notified first; the user info refresh afterwards runs on
                        // its own with no callback.
                        callback.onSuccess(results);
                        //刷新用户信息
                        UIHelper.refreshUserInfo();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ((BaseActivity) context).dismissWaitDialog();//隐藏加载框
                        Utils.showToast(msg);
                        callback.onFailure(msg);
                    }
                });
            }
        });
    }
    
    /**
     * 跳转到支付页面
     *
     * @param context 
     * @param orderNo 订单号
     * @param payMoney 支付金额
     */
    public static void goPayOrder(final Context context,final Long orderNo,final Integer payMoney) {
    	// A null order number or amount returns silently, with no toast or dialog.
    	if (orderNo == null || payMoney == null) {
    		return;
    	}
    	
        // Wraps the single order in a list because both the pay request and goPayZeroOrder take a
        // list of order numbers.
        List<Long> orderNos = new ArrayList<Long>();
        orderNos.add(orderNo);
        // The Integer is unboxed for this test. An amount of 0 skips the payment screen and goes
        // through goPayZeroOrder; 1500 requests a pay order and passes 1500 on as PayMoney.
        if (payMoney == 0) {
        	//0元订单直接跳转
        	goPayZeroOrder(context, orderNos);
        } else {
        	((BaseActivity) context).showWaitDialog();//显示加载框
        	ApiClient.getGoPayOrder(orderNos, new ResultCallback<GoPayResponse>() {
                @Override
                public void onSuccess(GoPayResponse results) {
                	((BaseActivity) context).dismissWaitDialog();//隐藏加载框
                    Intent intent = new Intent(context, OrderPayActivity.class);
                    // The screen gets the pay order number returned by the server, not the order
                    // number that was passed in.
                    intent.putExtra("PayOrderNo", results.getPayOrderNo());
                    intent.putExtra("PayMoney", payMoney);
                    // isOrderList marks that the payment screen was opened from the order flow.
                    intent.putExtra("isOrderList", true);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(String msg) {
                	((BaseActivity) context).dismissWaitDialog();//隐藏加载框
                    // The server's message is dropped and a fixed text is shown instead.
                    Utils.showToast("对不起，获取支付订单失败");
                }
            });
        }
    }
    
    /**
     * 检查版本
     */
    public static void getCheckAppVersion(final Context context) {
        // Sends the installed version code and lets the server decide whether an update exists. A
        // null response and any failure are both ignored silently.
        int verCode = SystemUtils.getVerCode(context);
        ApiClient.getCheckAppVersion(verCode, new ResultCallback<CheckAppVersionResponse>() {
            @Override
            public void onSuccess(CheckAppVersionResponse results) {
            	if (results != null) {
            		showUpdateDialog(context, results);
            	}
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
    
    /**
     * 弹出APP更新的提示
     * @param context 
     */
    static void showUpdateDialog(final Context context, final CheckAppVersionResponse results) {
        // A forced update allows only two outcomes: upgrade, or exit the app through
        // ActivityManager. Otherwise "忽略" just closes the prompt. Both paths download from the
        // fixed NetConfig URL into "/sdcard/Download/", using the file name from the response.
        if (results.getIsForceUpdate() != null && Bool.TRUE == results.getIsForceUpdate()) {
            //调出强制更新确认提示框
            DialogUtil.showDialog(context, "发现重要更新", results.getReleaseNote(),"退出", "升级",new OnDialogClickListener() {
                    @Override
                    public void onCancel(View v) {
                    	//退出APP
                        ActivityManager.getAppManager().AppExit();
                    }

                    @Override
                    public void onConfirm(View v) {
                    	//调出下载对话框
                        DialogUtil.showDownloadUpdateDialog(context, NetConfig.GET_LATEST_VER_APP_URL, "/sdcard/Download/", results.getFileName(), new OnDialogClickListener() {
                            @Override
                            public void onCancel(View v) {
                                Utils.showToast("已取消下载");
                                //取消下载直接退出APP
                                ActivityManager.getAppManager().AppExit();
                            }

                            @Override
                            public void onConfirm(View v) {
                            }
                        });
                    }
                });
        } else {
        	//选择更新
            DialogUtil.showDialog(context, "发现新版本", results.getReleaseNote(),"忽略", "升级", new OnDialogClickListener() {
                @Override
                public void onCancel(View v) {
                }

                @Override
                public void onConfirm(View v) {
                	//调出下载对话框
                    DialogUtil.showDownloadUpdateDialog(context, NetConfig.GET_LATEST_VER_APP_URL, "/sdcard/Download/", results.getFileName(), new OnDialogClickListener() {
                        @Override
                        public void onCancel(View v) {
                            Utils.showToast("已取消下载");
                        }

                        @Override
                        public void onConfirm(View v) {
                        }
                    });
                }
            });
        }
    }
    
    /**
     * 获取系统公告内容
     */
    public static void getNewSystemNotice(final Context context) {
        ApiClient.getNewSystemNotice(new ResultCallback<GetNewSystemNoticeResponse>() {
            @Override
            public void onSuccess(final GetNewSystemNoticeResponse results) {
                // Loads the last shown notice id, then decides whether this notice is new.
                TasksUtils.getSharedPreferencesTasks("SharedKeyNoticeId", new Callback<String>() {
                    @Override
                    public void onCallback(String content) {
                        // Returns early only when a stored id exists and equals the server's. With
                        // stored "12" and server "12" nothing happens; with stored "13", or
                        // nothing stored, the notice is handled below.
                        if (!(StringUtils.isEmpty(content) || !content.equals(results.getNoticeId()))) {
                            return;
                        }
                        // A notice with an empty URL is neither shown nor recorded, so the same id
                        // with a URL added later will still be shown.
                        if (!StringUtils.isEmpty(results.getNoticeUrl())) {
                            //保存公告ID
                            TasksUtils.saveSharedPreferencesTasks("SharedKeyNoticeId", results.getNoticeId(), null);

                            //跳转公告界面
                            Intent intent = new Intent(context, SystemNoticeActivity.class);
                            // The notice URL is relative and is joined to REMOTE_IMAGE_URL with a
                            // slash.
                            intent.putExtra("WebUrl", NetConfig.REMOTE_IMAGE_URL + "/" + results.getNoticeUrl());
                            intent.putExtra("WebTitle", "系统公告");
                            context.startActivity(intent);
                        }
                    }
                });
            }
            @Override
            public void onFailure(String content) {
            }
        });
    }
    
    /**
     * 获取分享
     * @param context
     * @param umengShare
     * @param shareType
     * @param businessId
     * @param productCode
     */
    public static void shareContent(final Context context, final UmengShare umengShare, final ShareType shareType, final String businessId, final String productCode) {
    	((BaseActivity) context).showWaitDialog();//显示加载框
        // The context must be a BaseActivity. The content is requested for the share type,
        // business id and product code, and the wait dialog stays up until the request answers.
        ApiClient.getShareContent(shareType, businessId, productCode, null, new ResultCallback<GetShareContentResponse>() {
            @Override
            public void onSuccess(GetShareContentResponse results) {
                ((BaseActivity) context).dismissWaitDialog();//隐藏加载框
                //分享文本
                umengShare.shareContent(results.getContent(), results.getTheme(), results.getImgUrl(), results.getShareUrl());
                //根据不同的分享类型获取二维码
                switch (shareType){
                    // Only product shares get a QR code. It carries a ScanRequest built from the
                    // current user id and the product code, serialised to JSON, so scanning it
                    // leads to adding that product to the cart.
                    case Product: {
                        //药品
                        ScanRequest scanRequest = new ScanRequest();
                        scanRequest.scanProduct(UserInfo.getInstance().getUserId(), productCode);
                        umengShare.showQrCode(JsonUtils.toJson(scanRequest), "扫一扫，加入购物车");
                    }
                    break;
                    // Every other share type shows no QR code.
                    default:
                        break;
                }
            }
            @Override
            public void onFailure(String content) {
                ((BaseActivity) context).dismissWaitDialog();//隐藏加载框
                // On failure only a toast is shown; umengShare is left untouched.
                Utils.showToast(content);
            }
        });
    }

    /**
     * 咨询客服 小能
     * @param productVo
     * @param startPageUrl 商品图片url
     * @param goods_url
     */
    public static void startXiaoNengProductDetail(ProductVo productVo, String startPageUrl,
            String goods_url) {
        // Logs into the chat SDK only when a user id is present; otherwise the chat opens without
        // that login. This method needs no Activity and starts the chat with the application
        // context.
        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo != null && userInfo.isLogin() && userInfo.getUserId() != null) {
                Ntalker.getInstance().login(userInfo.getUserId().toString(), userInfo.getLoginName(), Constants.userlevel);
        }

        //商品信息
        ChatParamsBody body = new ChatParamsBody();
        // The product name is both the page title and the goods name. startPageUrl is used as both
        // the page URL and the goods image.
        body.startPageTitle = productVo.getProductName();
        body.startPageUrl = startPageUrl;
        body.itemparams.appgoodsinfo_type = 3;
        body.itemparams.goods_name = productVo.getProductName();
        // The price text is the fixed prefix followed by Utils.fenToYuan applied to the product's
        // sales price.
        body.itemparams.goods_price = "￥：" + Utils.fenToYuan(productVo.getProductSalesPrice());
        body.itemparams.goods_image = startPageUrl;
        body.itemparams.goods_url = goods_url;
        body.itemparams.clientgoodsinfo_type = 2;
        body.itemparams.goods_showurl = goods_url;

        // The SDK reports problems through its int return value rather than by throwing.
        int result = Ntalker.getInstance().startChat(AppContext.getAppContext(), "df_1000_9999",
                "客服组001", null, null, body, false);
        // Zero is logged as success and any other code as an error with the code; the caller is
        // told neither way.
        if (result == 0) {
            LogUtils.i("打开小能聊窗成功");
        } else {
            LogUtils.e("打开小能聊窗失败，错误码:" + result);
        }
    }

    /**
     * 设置RatingBar 最小值为1
     * @param ratingBar
     */
    public static void setRatingBarMinAtOne(RatingBar ratingBar) {
        // Replaces any listener already set on the bar. A rating of 0, for example after dragging
        // fully left, is pushed back to 1.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (v == 0) {
                    // The reset value 1 does not pass the v == 0 test, so any listener call it
                    // causes ends there.
                    ratingBar.setRating(1);
                }
            }
        });
    }

    /**
     * 获取scheme url
     */
    public static void getSchemeUrl(final Context context, final Callback<Boolean> callback) {
        // Processes a pending deep link kept in the static SchemeUrlActivity.mSchemeUrl. null
        // means nothing is pending, and the callback is not called.
        String mSchemeUrl = SchemeUrlActivity.mSchemeUrl;
        LogUtils.e("mSchemeUrl ==  " + mSchemeUrl);
        if (mSchemeUrl == null) {
            return;
        }

        try {
            // URL-decoded as UTF-8 first. Malformed percent escapes throw
            // IllegalArgumentException, which the catch below handles by dropping the link.
            mSchemeUrl = URLDecoder.decode(mSchemeUrl, "UTF-8");
            LogUtils.e("mSchemeUrl decode ==  " + mSchemeUrl);
            // Every occurrence of the scheme prefix is removed, leaving text that must parse as a
            // RecipeVo in JSON.
            String body = mSchemeUrl.replace("appdushibuyer://", "");
            LogUtils.d("scheme json: " + body);
            if (body.contains("undefined") || body.length() < 3) {
                SchemeUrlActivity.mSchemeUrl = null;
                return;
            }
            final RecipeVo recipeVo = JsonUtils.fromJson(body, RecipeVo.class);
            // A body that parses but has no recipe is discarded the same way.
            if (recipeVo == null || recipeVo.getRecipe() == null) {
                SchemeUrlActivity.mSchemeUrl = null;
                return;
            }
            LogUtils.d("recipeVo getRecipeNo: " + recipeVo.getRecipe().getRecipeNo());

            // For a logged-out user the link is kept, so calling this again after login still
            // processes it.
            if (!UserInfo.getInstance().isLogin()) {
                Utils.showToast("请先登录");
                //登录后才能添加购物车
                ((BaseActivity)context).startActivity(LoginActivity.class);
            } else {
                ((BaseActivity) context).showWaitDialog();//显示加载框

                //调用成功自动加入购物车，外部需要刷新购物车
                ApiClient.getScanByRecommend(recipeVo.getRecipe().getSellerNo(),recipeVo.getRecipe().getRecipeNo(), recipeVo.getRecipe().getProductCode(), new ResultCallback<ResponseMessage>() {
                    @Override
                    public void onSuccess(ResponseMessage results) {
                        ((BaseActivity) context).dismissWaitDialog();//隐藏加载框
                        Utils.showToast("已成功添加到购物车");

                        //通知购物车刷新
                        TransferRefresh transferRefresh = TransferRefresh.getInstance();
                        transferRefresh.setCartRefresh(true);
                        // Both flags are raised so the cart and scan screens reload.
                        transferRefresh.setScanRefresh(true);

                        // The callback is called only here, always with true, so failure and the
                        // early returns reach the caller only as silence.
                        callback.onCallback(true);
                    }
                    @Override
                    public void onFailure(String msg) {
                        ((BaseActivity) context).dismissWaitDialog();//隐藏加载框
                        // A failed request drops the link, so it is not retried on the next call.
                        SchemeUrlActivity.mSchemeUrl = null;
                        Utils.showToast(msg);
                    }
                });
            }
            return;
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Decoding errors drop the pending link, so the same bad URL is not parsed again.
            SchemeUrlActivity.mSchemeUrl = null;
            e.printStackTrace();
        }

    }

    /**
     * 执行广告跳转操作
     * @param context
     * @param adInfoUnit
     */
    public static void setAdJumpType(Context context, AdInfoUnit adInfoUnit) {
        // A null ad, or an ad without a jump type, is ignored.
        if (adInfoUnit == null) {
            return;
        }
        AdJumpType adJumpType = adInfoUnit.getJumpType();
        if (adJumpType == null){
            return;
        }

        try {
            // Any jump type other than the four below does nothing.
            switch (adJumpType) {
                case web_url: // 外链
                    Intent intent = new Intent(context, WebBrowerActivity.class);
                    // For web links the target value is the URL and the ad name is the page title;
                    // sharing is turned on for that page.
                    intent.putExtra("WebUrl", adInfoUnit.getJumpTargetValue());
                    intent.putExtra("WebTitle", adInfoUnit.getName());
                    intent.putExtra("isShowShare",true);
                    context.startActivity(intent);
                    break;
                case act_promotion: // 限时特价
                    context.startActivity(new Intent(context, PromoActiveListActivity.class));
                    break;
                case act_flashsale: // 限时抢购
                    context.startActivity(new Intent(context, FlashSalesActivity.class));
                    break;
                case product_detail: // 商品详情
                    // The detail screen receives a ProductVo that holds only the product code
                    // taken from the target value.
                    ProductVo productVo = new ProductVo();
                    productVo.setProductCode(adInfoUnit.getJumpTargetValue());
                    Intent i = new Intent(context, MedicineDetailsActivity.class);
                    i.putExtra("ProductVo", productVo);
                    context.startActivity(i);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Failures such as no matching activity are printed and swallowed, so a tap on the ad
            // simply does nothing.
            e.printStackTrace();
        }
    }

    /**
     * 0元订单 直接跳转
     *
     * @param context Activity
     * @param orderNos 订单号
     */
    public static void goPayZeroOrder(final Context context, final List<Long> orderNos) {
        // A null or empty list shows an error toast and opens no dialog.
        if (orderNos == null || orderNos.isEmpty()) {
            Utils.showToast("订单错误");
            return;
        }
        String content = "0元订单 无需支付" + "\n" + "小二已通知卖家发货";
        // The order is settled only when the user confirms; the cancel handler is empty and sends
        // no request. The context must be a BaseActivity.
        DialogUtil.showDialog(context, "提示", content, "", "知道了", new OnDialogClickListener() {
            @Override
            public void onCancel(View v) {
            }

            @Override
            public void onConfirm(View v) {
                ((BaseActivity) context).showWaitDialog();
                // Uses the same pay request as goPayOrder and needs no payment screen, since
                // nothing is charged.
                ApiClient.getGoPayOrder(orderNos, new ResultCallback<GoPayResponse>() {
                    @Override
                    public void onSuccess(GoPayResponse response) {
                        ((BaseActivity) context).dismissWaitDialog();//隐藏加载框
                        //刷新用户信息
                        UIHelper.refreshUserInfo();

                        Utils.showToast("恭喜您，支付成功！");
                        // Closes any order list already open before opening a new one filtered to
                        // Undeliver, so only one stays on the stack. After that the current
                        // activity finishes.
                        ActivityManager.getAppManager().finishActivity(MyOrderListActivity.class);
                        Intent orderIntent = new Intent(context, MyOrderListActivity.class);
                        orderIntent.putExtra("OrderStatus", OrderStatus.Undeliver.name());
                        context.startActivity(orderIntent);
                        ((BaseActivity) context).finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ((BaseActivity) context).dismissWaitDialog();//隐藏加载框
                        // The server's message is dropped, and the dialog and current screen stay
                        // as they were.
                        Utils.showToast("支付失败");
                    }
                });
            }
        });
    }
}
