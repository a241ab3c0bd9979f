/*
 * Builds the request body for each server call the app makes and posts it through the shared
 * OkHttpRequestor instance, pairing the body with a MessageType constant and the caller's
 * ResultCallback. Every method is static and returns nothing, so a caller learns the outcome only
 * through the callback, which is typed to the response class that call expects. Most methods
 * create a fresh request object and fill it from their arguments plus fixed values such as the
 * page size 14. Many of them leave optional fields unset when the argument is null, zero or empty.
 * A few methods instead take a request the caller has already built and post it, some after
 * clearing its sign. The class holds no fields, but some calls touch other singletons: the
 * favorite calls raise the profile refresh flag in TransferRefresh, and the withdraw-account calls
 * read the user id from UserInfo.
 */
package com.valrivio.app.net;

import com.benz.common.utils.StringUtils;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.ActionType;
import com.valrivio.app.entity.enums.ActivityType;
import com.valrivio.app.entity.enums.AdBannerType;
import com.valrivio.app.entity.enums.AttentionType;
import com.valrivio.app.entity.enums.BankCardType;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.CaptchaType;
import com.valrivio.app.entity.enums.CatalogType;
import com.valrivio.app.entity.enums.CertificateType;
import com.valrivio.app.entity.enums.DrawChannelType;
import com.valrivio.app.entity.enums.GenderType;
import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.enums.LogisticsType;
import com.valrivio.app.entity.enums.ObtainType;
import com.valrivio.app.entity.enums.OrderStatus;
import com.valrivio.app.entity.enums.OrderbyType;
import com.valrivio.app.entity.enums.PasswordType;
import com.valrivio.app.entity.enums.PaymentProvider;
import com.valrivio.app.entity.enums.ProductSortField;
import com.valrivio.app.entity.enums.RecipeStatus;
import com.valrivio.app.entity.enums.ShareType;
import com.valrivio.app.entity.enums.StoreQueryType;
import com.valrivio.app.entity.enums.UserMessageType;
import com.valrivio.app.entity.message.client.PageRequest;
import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.accessserver.GetImgServerAddressResponse;
import com.valrivio.app.entity.message.client.activity.ActivityRequest;
import com.valrivio.app.entity.message.client.activity.PromotionListResponse;
import com.valrivio.app.entity.message.client.ad.GetAdInfoRequest;
import com.valrivio.app.entity.message.client.ad.GetAdInfoResponse;
import com.valrivio.app.entity.message.client.address.AddOrModifyRequest;
import com.valrivio.app.entity.message.client.address.AddressListRequest;
import com.valrivio.app.entity.message.client.address.AddressListResponse;
import com.valrivio.app.entity.message.client.address.DeleteAddressRequest;
import com.valrivio.app.entity.message.client.article.ArticleCatalogsResponse;
import com.valrivio.app.entity.message.client.article.ArticleListRequest;
import com.valrivio.app.entity.message.client.article.ArticleListResponse;
import com.valrivio.app.entity.message.client.article.ModifySubscribeRequest;
import com.valrivio.app.entity.message.client.cart.AddShoppingCartRequest;
import com.valrivio.app.entity.message.client.cart.DelShoppingCartRequest;
import com.valrivio.app.entity.message.client.cart.ModifyCountRequest;
import com.valrivio.app.entity.message.client.cart.MostPopularResponse;
import com.valrivio.app.entity.message.client.cart.ShoppingCartRequest;
import com.valrivio.app.entity.message.client.cart.ShoppingCartResponse;
import com.valrivio.app.entity.message.client.cart.SupposeLikeResponse;
import com.valrivio.app.entity.message.client.doctor.DoctorByDeptNameRequest;
import com.valrivio.app.entity.message.client.doctor.DoctorDeptResponse;
import com.valrivio.app.entity.message.client.doctor.DoctorDetailRequest;
import com.valrivio.app.entity.message.client.doctor.DoctorDetailResponse;
import com.valrivio.app.entity.message.client.doctor.RapidInquiryDocRequest;
import com.valrivio.app.entity.message.client.doctor.RapidInquiryDocResponse;
import com.valrivio.app.entity.message.client.doctor.UserTagResponse;
import com.valrivio.app.entity.message.client.favorite.AddFavoriteRequest;
import com.valrivio.app.entity.message.client.favorite.DelFavoriteRequest;
import com.valrivio.app.entity.message.client.favorite.FavoriteListRequest;
import com.valrivio.app.entity.message.client.favorite.FavoriteListResponse;
import com.valrivio.app.entity.message.client.logistics.LogisticsQueryRequest;
import com.valrivio.app.entity.message.client.logistics.LogisticsQueryResponse;
import com.valrivio.app.entity.message.client.message.FindUserMessageCountResponse;
import com.valrivio.app.entity.message.client.message.FindUserMessageRequest;
import com.valrivio.app.entity.message.client.message.FindUserMessageResponse;
import com.valrivio.app.entity.message.client.message.GetNewSystemNoticeResponse;
import com.valrivio.app.entity.message.client.message.MakeUserMessageReadRequest;
import com.valrivio.app.entity.message.client.mystore.MyStoreSearchRequest;
import com.valrivio.app.entity.message.client.mystore.MyStoreSearchResultResponse;
import com.valrivio.app.entity.message.client.order.AssemblePayInfoRequest;
import com.valrivio.app.entity.message.client.order.AssemblePayInfoResponse;
import com.valrivio.app.entity.message.client.order.BuyAgainRequest;
import com.valrivio.app.entity.message.client.order.BuyAgainResponse;
import com.valrivio.app.entity.message.client.order.BuyerPointLogResponse;
import com.valrivio.app.entity.message.client.order.CreateOrderRequest;
import com.valrivio.app.entity.message.client.order.CreateOrderResponse;
import com.valrivio.app.entity.message.client.order.FindUserOrderRequest;
import com.valrivio.app.entity.message.client.order.FindUserOrderResponse;
import com.valrivio.app.entity.message.client.order.FreightRequest;
import com.valrivio.app.entity.message.client.order.FreightResponse;
import com.valrivio.app.entity.message.client.order.OrderCouponsRequest;
import com.valrivio.app.entity.message.client.order.OrderCouponsResponse;
import com.valrivio.app.entity.message.client.order.PayRequest;
import com.valrivio.app.entity.message.client.product.GoodProductListRequest;
import com.valrivio.app.entity.message.client.product.GoodProductListResponse;
import com.valrivio.app.entity.message.client.product.HotCatalogProductListRequest;
import com.valrivio.app.entity.message.client.product.HotCatalogProductListResponse;
import com.valrivio.app.entity.message.client.product.HotLabelListResponse;
import com.valrivio.app.entity.message.client.product.ProductAutoCompleteResponse;
import com.valrivio.app.entity.message.client.product.ProductCatalogOutlineResponse;
import com.valrivio.app.entity.message.client.product.ProductCatalogRequest;
import com.valrivio.app.entity.message.client.product.ProductCatalogResponse;
import com.valrivio.app.entity.message.client.product.ProductComboCardRequest;
import com.valrivio.app.entity.message.client.product.ProductCommentRequest;
import com.valrivio.app.entity.message.client.product.ProductCommentResponse;
import com.valrivio.app.entity.message.client.product.ProductDetailRequest;
import com.valrivio.app.entity.message.client.product.ProductDetailResponse;
import com.valrivio.app.entity.message.client.product.ProductHotCatalogRequest;
import com.valrivio.app.entity.message.client.product.ProductHotCatalogResponse;
import com.valrivio.app.entity.message.client.product.ProductListRequest;
import com.valrivio.app.entity.message.client.product.ProductListResponse;
import com.valrivio.app.entity.message.client.product.ProductPromotionRequest;
import com.valrivio.app.entity.message.client.product.ProductPromotionResponse;
import com.valrivio.app.entity.message.client.product.ProductSearchRequest;
import com.valrivio.app.entity.message.client.recipe.DelRecipeManifestRequest;
import com.valrivio.app.entity.message.client.recipe.GetRecipeManifestResponse;
import com.valrivio.app.entity.message.client.recipe.ModifyRecipeStatusRequest;
import com.valrivio.app.entity.message.client.recipe.RecipeProductListRequest;
import com.valrivio.app.entity.message.client.recipe.RecipeProductListResponse;
import com.valrivio.app.entity.message.client.recipe.SaveRecipeRqmRequest;
import com.valrivio.app.entity.message.client.scan.ScanByBarCodeRequest;
import com.valrivio.app.entity.message.client.scan.ScanByBarCodeResponse;
import com.valrivio.app.entity.message.client.scan.ScanByRecommendRequest;
import com.valrivio.app.entity.message.client.search.Page;
import com.valrivio.app.entity.message.client.search.Sorter;
import com.valrivio.app.entity.message.client.search.StoreSearchRequest;
import com.valrivio.app.entity.message.client.search.StoreSearchResponse;
import com.valrivio.app.entity.message.client.share.GetShareContentRequest;
import com.valrivio.app.entity.message.client.share.GetShareContentResponse;
import com.valrivio.app.entity.message.client.store.AttentionListRequest;
import com.valrivio.app.entity.message.client.store.AttentionListResponse;
import com.valrivio.app.entity.message.client.store.AttentionRequest;
import com.valrivio.app.entity.message.client.store.FindStoreCouponsRequest;
import com.valrivio.app.entity.message.client.store.GetSellerQualificationRequest;
import com.valrivio.app.entity.message.client.store.GetSellerQualificationResponse;
import com.valrivio.app.entity.message.client.store.ObtainCouponRequest;
import com.valrivio.app.entity.message.client.store.StoreInfoRequest;
import com.valrivio.app.entity.message.client.store.StoreInfoResponse;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.message.client.upload.UserRequipmentInfoRequest;
import com.valrivio.app.entity.message.client.user.CaptchaSendRequest;
import com.valrivio.app.entity.message.client.user.CommonResponse;
import com.valrivio.app.entity.message.client.user.CouponsResponse;
import com.valrivio.app.entity.message.client.user.CreateFeedbackReqest;
import com.valrivio.app.entity.message.client.user.ForgotPwdRequest;
import com.valrivio.app.entity.message.client.user.GetPwdQuestionRequest;
import com.valrivio.app.entity.message.client.user.GetPwdQuestionResponse;
import com.valrivio.app.entity.message.client.user.GetTimUserSigResponse;
import com.valrivio.app.entity.message.client.user.LoginRequest;
import com.valrivio.app.entity.message.client.user.LoginResponse;
import com.valrivio.app.entity.message.client.user.MobileAccBindThirdAccRequest;
import com.valrivio.app.entity.message.client.user.MobileBoundStatusRequest;
import com.valrivio.app.entity.message.client.user.MobileBoundStatusResponse;
import com.valrivio.app.entity.message.client.user.ModifyPwdRequest;
import com.valrivio.app.entity.message.client.user.ModifyWithdrawPwdRequest;
import com.valrivio.app.entity.message.client.user.QueryMobileBindRequest;
import com.valrivio.app.entity.message.client.user.QueryUserThirdAccListResponse;
import com.valrivio.app.entity.message.client.user.RegistRequest;
import com.valrivio.app.entity.message.client.user.SetWithdrawPwdRequest;
import com.valrivio.app.entity.message.client.user.ThirdAccountBindMobileRequest;
import com.valrivio.app.entity.message.client.user.UpdateBuyerInfoRequest;
import com.valrivio.app.entity.message.client.user.UserCouponsRequest;
import com.valrivio.app.entity.message.client.user.UserImageUpdateReqest;
import com.valrivio.app.entity.message.client.user.UserInfoResponse;
import com.valrivio.app.entity.message.client.user.ValidateQuestionRequest;
import com.valrivio.app.entity.message.client.version.CheckAppVersionRequest;
import com.valrivio.app.entity.message.client.version.CheckAppVersionResponse;
import com.valrivio.app.entity.message.client.withdraw.BankCardListResponse;
import com.valrivio.app.entity.message.client.withdraw.BindBankCardRequest;
import com.valrivio.app.entity.message.client.withdraw.DeleteBankCardRequest;
import com.valrivio.app.entity.message.client.withdraw.GetHisWithdrawAccountRequest;
import com.valrivio.app.entity.message.client.withdraw.GetHisWithdrawAccountResponse;
import com.valrivio.app.entity.message.client.withdraw.GetUserWithdrawListRequest;
import com.valrivio.app.entity.message.client.withdraw.GetUserWithdrawListResponse;
import com.valrivio.app.entity.message.client.withdraw.GetWithDrawDetailRequest;
import com.valrivio.app.entity.message.client.withdraw.GetWithDrawDetailResponse;
import com.valrivio.app.entity.message.client.withdraw.RecordWithdrawAccountRequest;
import com.valrivio.app.entity.message.client.withdraw.UserWithdrawRequest;
import com.valrivio.app.entity.message.client.withdraw.ValidWithdrawPwdRequest;
import com.valrivio.app.entity.message.vo.AddProductCommentRequest;
import com.valrivio.app.entity.message.vo.AddressVo;
import com.valrivio.app.entity.message.vo.BackOrderRequest;
import com.valrivio.app.entity.message.vo.CancelOrderRequest;
import com.valrivio.app.entity.message.vo.CommentVo;
import com.valrivio.app.entity.message.vo.ConfirmOrderRequest;
import com.valrivio.app.entity.message.vo.FindUserCouponsVo;
import com.valrivio.app.entity.message.vo.GoPayOrderRequest;
import com.valrivio.app.entity.message.vo.GoPayResponse;
import com.valrivio.app.entity.message.vo.GoProductCommentRequest;
import com.valrivio.app.entity.message.vo.GoProductCommentResponse;
import com.valrivio.app.entity.message.vo.OrderInfoDetailRequest;
import com.valrivio.app.entity.message.vo.OrderInfoDetailResponse;
import com.valrivio.app.entity.message.vo.OrderStoreVo;
import com.valrivio.app.entity.message.vo.ProductComboCardReVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.RecipientVo;
import com.valrivio.app.utils.Utils;

import java.util.List;

/**
 * 封装每个网络请求参数，并通过OkHttpRequestor去请求网络
 */
public class ApiClient {

    /**
     * 根据具体业务去初始化RequestMessage的签名（每个业务子类）
     *
     *  登录
     * @param callback
     */
    public static void getLogin(LoginRequest loginRequest, ResultCallback<LoginResponse> callback){
        // The caller has already filled the login request, so this method adds no fields and only
        // nulls the sign before posting. The caller's own object is changed, so a caller that
        // reuses it afterwards will find sign set to null, whatever it held before.
        loginRequest.setSign(null);
        OkHttpRequestor.getInstance().post(MessageType.Login, loginRequest, callback);
    }


    /**
     * 注册
     *
     * @param callback
     */
    public static void getRegister(String registName, String password, String validCode, ResultCallback<ResponseMessage> callback) {
        // Builds a fresh RegistRequest from the three arguments without checking them, so null or
        // empty values are sent as given and any rejection comes back only through the callback.
        RegistRequest request = new RegistRequest();
        request.setRegistName(registName);
        request.setPassword(password);
        request.setValidCode(validCode);
        // The registration type is fixed to mobile whatever is passed as registName; no other
        // registration type can be sent through this method.
        request.setRegistType(LoginOrRegistType.mobile);

        OkHttpRequestor.getInstance().post(MessageType.Regist, request, callback);

    }

    /**
     * 忘记密码
     *
     * @param mobile
     * @param passWord
     * @param validCode
     * @param callback
     */
    public static void getForgotPassWord(String mobile, String passWord, String validCode, ResultCallback<ResponseMessage> callback) {
        // The mobile, new password and verification code are copied as given; this method keeps
        // nothing from an earlier getSendCaptchaSMS call, so the caller supplies the code itself.
        ForgotPwdRequest request = new ForgotPwdRequest();
        request.setMobile(mobile);
        request.setPassWord(passWord);
        request.setValidCode(validCode);
        // The password type is fixed to Login, so this call can only reset the login password; the
        // withdraw password is handled by the set, modify and question-based calls further down.
        request.setPassWordType(PasswordType.Login);
        OkHttpRequestor.getInstance().post(MessageType.ForgotPassWord, request, callback);

    }

    /**
     * @param type<Regist——注册, Forgot——找回密码, Cash——提现密码>
     * @param mobile
     * @param callback
     */
    public static void getSendCaptchaSMS(CaptchaType type, String mobile, ResultCallback<ResponseMessage> callback) {
        // Only the captcha type and the mobile are sent. This method stores nothing, so the
        // validCode later passed to calls such as getRegister or getForgotPassWord has to be
        // supplied separately by the caller.
        CaptchaSendRequest request = new CaptchaSendRequest();
        request.setCaptchaType(type);
        request.setMobile(mobile);

        OkHttpRequestor.getInstance().post(MessageType.SendCaptchaSMS, request, callback);

    }


    /**
     * @param oldPassWord
     * @param passWord
     * @param callback
     */
    public static void getModifyPassWord(String oldPassWord, String passWord, ResultCallback<ResponseMessage> callback) {
        // The old and new login passwords go in as given, with no confirmation field; the
        // withdraw-password calls below differ by copying the new password into confirmPwd.
        ModifyPwdRequest request = new ModifyPwdRequest();
        request.setOldPassWord(oldPassWord);
        request.setPassWord(passWord);
        request.setPassWordType(PasswordType.Login);

        OkHttpRequestor.getInstance().post(MessageType.ModifyPassWord, request, callback);

    }


    /**
     * 会员--查看个人资料
     *
     * @param callback
     */
    public static void getUserInfo(final ResultCallback<UserInfoResponse> callback) {
        // A bare RequestMessage carries no business fields, so the request is told apart only by
        // MessageType.UserInfo and nothing set here names a user. The same bare-body pattern is
        // used by the hot-label, empty-cart recommendation, image-server, message-count,
        // bank-card, recipe, third-account, doctor and chat-signature queries below.
        RequestMessage requestMessage = new RequestMessage();
        OkHttpRequestor.getInstance().post(MessageType.UserInfo, requestMessage, callback);

    }


    /**
     * 买方端--商品目录
     * 一级目录将包含二级目录
     *
     * @param catalogType
     * @param parentCatalogId
     * @param callback
     */
    public static void getProductCatalog(CatalogType catalogType, Integer parentCatalogId, Long storeId, final ResultCallback<ProductCatalogResponse> callback) {
        // Only the catalog type is always set; the parent catalog and the store are added only
        // when the caller passes usable values.
        ProductCatalogRequest request = new ProductCatalogRequest();
        request.setCatalogType(catalogType);
        // A null parentCatalogId leaves the catalog id unset rather than sending a default;
        // getCatalogProductList below instead sends a fixed id explicitly.
        if (parentCatalogId != null) {
            request.setCatalogId(parentCatalogId);
        }
        // A store id of null or 0 means no store filter. The null test runs first, so the unboxing
        // in storeId != 0 never meets a null: storeId = 0L skips the setter, while storeId = 12L
        // sends 12.
        if (storeId != null && storeId != 0) {
            request.setStoreId(storeId);
        }

        OkHttpRequestor.getInstance().post(MessageType.ProductCatalog, request, callback);

    }

    /**
     * 商品搜索--热搜列表
     *
     * @param callback
     */
    public static void getHotLableList(final ResultCallback<HotLabelListResponse> callback) {
        RequestMessage requestMessage = new RequestMessage();
        OkHttpRequestor.getInstance().post(MessageType.HotLableList, requestMessage, callback);
    }

    /**
     * 搜索--商品搜索联想
     *
     * @param callback
     */
    public static void getProductAutoComplete(RequestMessage requestMessage, final ResultCallback<ProductAutoCompleteResponse> callback) {
        // As in getLogin, the caller builds the request, here typed only as the base
        // RequestMessage, and this method just clears its sign before posting under
        // ProductAutoComplete.
        requestMessage.setSign(null);
        OkHttpRequestor.getInstance().post(MessageType.ProductAutoComplete, requestMessage, callback);
    }

    /**
     * 搜索--商品搜索
     *
     * @param searchKey
     * @param page
     * @param productSortField
     * @param byDesc
     * @param callback
     */
    public static void getProductSearch(String searchKey, int page, ProductSortField productSortField, Bool byDesc, final ResultCallback<ProductListResponse> callback) {
        // Product search always sends a search key and a page; sorting is the only optional part.
        ProductSearchRequest request = new ProductSearchRequest();

        // 综合排序，价格排序，销量排序
        request.setSearchKey(Utils.replaceSpecStr(searchKey));
        // The search key passes through Utils.replaceSpecStr before it is set, while
        // getStoreSearch and getDoctorOrDeptSearch send their keys unchanged. The caller's page
        // number is paired with the constant 14 that every paged call in this class uses.
        request.setPage(new Page(page, 14));
        // A Sorter is attached only when a sort field is given. With productSortField null the
        // byDesc argument is ignored entirely; with a field given, byDesc is passed on even if it
        // is null.
        if (productSortField != null) {
            request.setSorter(new Sorter<>(productSortField, byDesc));
        }

        OkHttpRequestor.getInstance().post(MessageType.ProductSearch, request, callback);
    }

    /**
     * 药店信息
     *
     * @param storeId<药店id>
     * @param storeQueryType<Detail——药店详情, Products——推荐、热销、新品>
     * @param callback
     */
    public static void getStoreMedicineDetails(Long storeId, StoreQueryType storeQueryType, final ResultCallback<StoreInfoResponse> callback) {
        // Both the query type and the store id are set without null checks, so nulls reach the
        // request as nulls; one request class serves both the detail and the product views of a
        // store.
        StoreInfoRequest request = new StoreInfoRequest();
        request.setStoreQueryType(storeQueryType);
        request.setStoreId(storeId);

        OkHttpRequestor.getInstance().post(MessageType.StoreInfo, request, callback);

    }


    /**
     * <药店优惠券>
     *
     * @param storeId<药店Id>
     * @param obtainType<Receive——领取，Buy, Return>
     * @param callback
     */
    public static void getFindStoreCoupons(Long storeId, ObtainType obtainType, final ResultCallback<CouponsResponse> callback) {
        // Lists coupons of one store filtered by obtain type and sends no page; getFindUserCoupons
        // below lists the user's own coupons by usage state and is paged.
        FindStoreCouponsRequest request = new FindStoreCouponsRequest();
        request.setStoreId(storeId);
        request.setObtainType(obtainType);

        OkHttpRequestor.getInstance().post(MessageType.FindStoreCoupons, request, callback);
    }

    /**
     * <我的优惠券>
     *
     * @param page<页数>
     * @param queryType<Available——可用，NotUse, History>
     * @param callback
     */
    public static void getFindUserCoupons(int page, UserCouponsRequest.CouponQueryType queryType,
                                          ResultCallback<CouponsResponse> callback) {
        UserCouponsRequest request = new UserCouponsRequest();
        // The caller's page number goes into a Page with the fixed 14, and the usage filter comes
        // from the nested CouponQueryType enum of the request class.
        request.setPage(new Page(page, 14));
        request.setQueryType(queryType);

        OkHttpRequestor.getInstance().post(MessageType.FindUserCoupons, request, callback);

    }


    /**
     * <领取优惠券>
     *
     * @param storeId<药店Id>
     * @param couponId<优惠券Id>
     * @param obtainType<Receive——领取，Buy，Return>
     * @param callback
     */
    public static void getObtainCoupon(Long storeId, Long couponId, ObtainType obtainType, ResultCallback<ResponseMessage> callback) {
        // Store id, coupon id and obtain type are all set as given, nulls included; the callback
        // receives only the base ResponseMessage, so success or failure is read from that.
        ObtainCouponRequest request = new ObtainCouponRequest();
        request.setStoreId(storeId);
        request.setCouponId(couponId);
        request.setObtainType(obtainType);

        OkHttpRequestor.getInstance().post(MessageType.ObtainCoupon, request, callback);
    }


    /**
     * @param page
     * @param callback 商品列表
     *                 商品列表的最上方显示Tab页签有四种性质：
     *                 分类、品牌、推荐、热销
     *                 不需要按全部、品类来做切换。
     *                 页签共用一个商品列表，区别只是对应查询不同数据而已。
     *                 未按条件搜索时，默认进入为“分类”tab。
     *                 <p>
     *                 1,分类——将按catalogId请求，catalogType必须传Product；
     *                 2,品牌——将按catalogId请求，catalogType必须传Brand；
     *                 3,推荐、热销——将按storeQueryType请求，storeQueryType必须传Recommend、Hot主要对应PC端查询条件IsRecommend，IsHot的变迁；
     *                 4,注：其中options和searchKeys字段不需要传。
     *                 以上为查询条件，其中筛选索引是必须的条件，因此在请求的时候，必须指定筛选索引，包括重新选择页签时，
     *                 必须将其中一个筛选索引重置为2个互斥面板的其中一个。商品列表默认载入时，加载第一个可用的筛选分类的tab页。
     * @param catalogType      catalogType和catalogId即为搜索的catalogId，搜索条件的某个tab页签
     * @param catalogId        catalogType和catalogId即为搜索的catalogId，搜索条件的某个tab页签
     * @param storeQueryType   storeQueryType为《药店、推荐、热销》筛选条件的某个tab页签（推荐、热销对应查询PC端IsRecommend，IsHot条件不同而已）
     * @param storeId
     * @param productSortField
     * @param isByDesc         必须按照属性来请求：isByDesc为排序方式
     */
    public static void getProductList(int page, CatalogType catalogType, Integer catalogId, StoreQueryType storeQueryType, Long storeId, ProductSortField productSortField, Bool isByDesc, final ResultCallback<ProductListResponse> callback) {

        // Unlike most paged calls here, this request takes the page number and the size as two
        // separate fields instead of a Page object; the size is 14 on every path.
        ProductListRequest request = new ProductListRequest();
        request.setCurrentPage(page);
        request.setPageSize(14);

        // Catalog filtering needs both parts: if either the type or the id is null, neither is
        // sent. For example catalogType = Brand with catalogId = null produces a request with no
        // catalog filter at all.
        if (catalogType != null && catalogId != null) {
            request.setCatalogType(catalogType);
            request.setCatalogId(catalogId);
        }
        // The store query type is set independently of the catalog filter, so a caller that passes
        // both sends both; the page size written here is the same 14 set above, so the size never
        // differs between branches.
        if (storeQueryType != null) {
            request.setStoreQueryType(storeQueryType);
            request.setPageSize(14);
        }
        // The same null-or-zero rule as in getProductCatalog: storeId = 0L or null sends no store
        // filter.
        if (storeId != null && storeId != 0) {
            request.setStoreId(storeId);
        }
        // As in getProductSearch, sorting is attached only when a field is given, and isByDesc is
        // passed through even when null.
        if (productSortField != null) {
            request.setSorter(new Sorter<>(productSortField, isByDesc));
        }
        OkHttpRequestor.getInstance().post(MessageType.ProductList, request, callback);

    }


    /**
     * 商品详情
     *
     * @param productVo
     * @param callback
     */
    public static void getProductDetail(ProductVo productVo, final ResultCallback<ProductDetailResponse> callback) {
        // Only the product code and seller store id are copied out of the ProductVo; a null
        // productVo throws a NullPointerException before any request is posted.
        ProductDetailRequest request = new ProductDetailRequest();
        request.setProductCode(productVo.getProductCode());
        request.setSellerStoreId(productVo.getSellerStoreId());
        OkHttpRequestor.getInstance().post(MessageType.ProductDetail, request, callback);
    }

    /**
     * 商品详情-图文
     *
     * @param productCode
     * @param callback
     */
    public static void getProductImgDetail(String productCode, final ResultCallback<ResponseMessage> callback) {
        // The picture-and-text detail reuses ProductDetailRequest but fills only the product code,
        // leaving the seller store id unset, and posts under ProductImgDetail instead of
        // ProductDetail.
        ProductDetailRequest request = new ProductDetailRequest();
        request.setProductCode(productCode);

        OkHttpRequestor.getInstance().post(MessageType.ProductImgDetail, request, callback);
    }


    /**
     * 关注药店，取消关注
     *
     * @param storeId<药店Id>
     * @param attentionType<Attention，UnAttention>
     * @param callback
     */
    public static void getFollow(MessageType messageType, Long storeId, AttentionType attentionType, ResultCallback<ResponseMessage> callback) {
        // The MessageType comes from the caller, so one builder serves whichever follow-related
        // message the caller picks. The attention type inside the body is set separately, and
        // nothing here checks that the two agree.
        AttentionRequest request = new AttentionRequest();
        request.setStoreId(storeId);
        request.setAttentionType(attentionType);
        OkHttpRequestor.getInstance().post(messageType, request, callback);
    }


    /**
     * <收藏商品>
     *
     * @param productCode
     * @param callback
     */
    public static void getAddFavorite(String productCode, ResultCallback<ResponseMessage> callback) {
        // update profile的刷新标记
        TransferRefresh.getInstance().setProfileRefresh(true);

        // The profile refresh flag is raised before this request is even built, so it is already
        // true whether the add later succeeds or fails; nothing in this method resets it.
        AddFavoriteRequest request = new AddFavoriteRequest();
        request.setProductCode(productCode);

        OkHttpRequestor.getInstance().post(MessageType.AddFavorite, request, callback);
    }


    /**
     * <删除收藏>
     *
     * @param productCodeList
     * @param callback
     */
    public static void getDelFavorite(List<String> productCodeList, ResultCallback<ResponseMessage> callback) {
        // update profile的刷新标记
        TransferRefresh.getInstance().setProfileRefresh(true);

        // As in getAddFavorite, the refresh flag is raised before posting. The whole list of
        // product codes goes into one request, and an empty or null list is sent as given.
        DelFavoriteRequest request = new DelFavoriteRequest();
        request.setProductCodeList(productCodeList);

        OkHttpRequestor.getInstance().post(MessageType.DelFavorite, request, callback);
    }

    /**
     * <收藏列表>
     *
     * @param page
     * @param callback
     */
    public static void getFavoriteList(int page, final ResultCallback<FavoriteListResponse> callback) {
        FavoriteListRequest request = new FavoriteListRequest();
        // Favorites are paged with the caller's page number and the fixed size 14.
        request.setPage(new Page(page, 14));

        OkHttpRequestor.getInstance().post(MessageType.FavoriteList, request, callback);

    }

    /**
     * <商品评论>
     *
     * @param productCode
     * @param currentPage
     * @param callback
     */
    public static void getProductComment(String productCode, int currentPage, final ResultCallback<ProductCommentResponse> callback) {
        // Comments use separate current-page and page-size fields rather than a Page, with the
        // size fixed at 14 like the Page-based calls.
        ProductCommentRequest request = new ProductCommentRequest();
        request.setProductCode(productCode);
        request.setCurrentPage(currentPage);
        request.setPageSize(14);

        OkHttpRequestor.getInstance().post(MessageType.ProductComment, request, callback);
    }


    /**
     *
     * <加入购物车>
     *
     * @param productCode <产品Id>
     * @param sellerNo<药店Id>
     * @param callback
     */
    public static void getAddShoppingCart(String productCode, Long sellerNo,
                                          Long sellerStoreId, ResultCallback<ResponseMessage> callback) {
        // Seller fields are sent together or not at all: if either sellerNo or sellerStoreId is
        // null, neither is set. For example sellerNo = 8 with sellerStoreId = null sends only the
        // product code.
        AddShoppingCartRequest request = new AddShoppingCartRequest();
        request.setProductCode(productCode);
        if (sellerNo != null && sellerStoreId != null) {
            request.setSellerNo(sellerNo);
            request.setSellerStoreId(sellerStoreId);
        }

        OkHttpRequestor.getInstance().post(MessageType.AddShoppingCart, request, callback);
    }


    /**
     *
     * <购物车列表>
     *
     * @param callback
     */
    public static void getShoppingCartList(ResultCallback<ShoppingCartResponse> callback) {
        // An empty ShoppingCartRequest is posted; no field in the body names whose cart is listed.
        ShoppingCartRequest request = new ShoppingCartRequest();

        OkHttpRequestor.getInstance().post(MessageType.ShoppingCartList, request, callback);

    }


    /**
     * <购物车-删除商品>
     *
     * @param productCodeList<产品Id集合>
     * @param callback
     */
    public static void getDelShoppingCart(List<String> productCodeList, ResultCallback<ResponseMessage> callback) {
        DelShoppingCartRequest request = new DelShoppingCartRequest();
        // The list of product codes is attached unchanged, so several products leave the cart in
        // one call.
        request.setProductCodeList(productCodeList);

        OkHttpRequestor.getInstance().post(MessageType.DelShoppingCart, request, callback);
    }

    /**
     * 购物车为空<最受欢迎>
     *
     * @param callback
     */
    public static void getMostPopularForCart(ResultCallback<MostPopularResponse> callback) {
        // A bare RequestMessage is posted; getSupposeLikeForCart below builds the same empty body
        // and differs only in MessageType and response type.
        RequestMessage request = new RequestMessage();
        OkHttpRequestor.getInstance().post(MessageType.MostPopularForCart, request, callback);
    }

    /**
     * 购物车为空<猜你喜欢>
     *
     * @param callback
     */
    public static void getSupposeLikeForCart(ResultCallback<SupposeLikeResponse> callback) {
        RequestMessage request = new RequestMessage();

        OkHttpRequestor.getInstance().post(MessageType.SupposeLikeForCart, request, callback);
    }

    /**
     * 地址列表
     *
     * @param isDefault
     * @param callback
     */
    public static void getFindAddressList(Bool isDefault, final ResultCallback<AddressListResponse> callback) {
        AddressListRequest request = new AddressListRequest();
        // Only Bool.TRUE is forwarded. FALSE and null both leave queryDefault unset, so those two
        // inputs produce identical requests.
        if (isDefault == Bool.TRUE) {
            request.setQueryDefault(isDefault);
        }
        OkHttpRequestor.getInstance().post(MessageType.FindAddressList, request, callback);
    }


    /**
     * 新增或者修改地址
     *
     * @param messageType
     * @param recipientVo
     * @param callback
     */
    public static void getAddAddress(MessageType messageType, RecipientVo recipientVo, ResultCallback<ResponseMessage> callback) {
        // The caller picks the MessageType, so this one builder serves both the add and the modify
        // message; the RecipientVo is attached unchanged.
        AddOrModifyRequest request = new AddOrModifyRequest();
        request.setRecipientVo(recipientVo);
        OkHttpRequestor.getInstance().post(messageType, request, callback);
    }


    /**
     * 删除地址
     *
     * @param id
     * @param callback
     */
    public static void getDelAddress(Long id, ResultCallback<ResponseMessage> callback) {
        DeleteAddressRequest request = new DeleteAddressRequest();
        // The address id is copied as given, so a null id is sent as null.
        request.setAddressId(id);

        OkHttpRequestor.getInstance().post(MessageType.DelAddress, request, callback);
    }

    /**
     * 获取运费
     *
     * @param actionType
     * @param addressVo
     * @param orderStoreVos
     * @param callback
     */
    public static void getFindFreight(ActionType actionType, AddressVo addressVo, List<OrderStoreVo> orderStoreVos, ResultCallback<FreightResponse> callback) {
        // Address, per-store order list and action type are all set as given. The request is
        // posted under MessageType.FindPromotionInfo, and the callback is typed to
        // FreightResponse.
        FreightRequest request = new FreightRequest();
        request.setAddress(addressVo);
        request.setOrderStoreList(orderStoreVos);
        request.setActionType(actionType);
        OkHttpRequestor.getInstance().post(MessageType.FindPromotionInfo, request, callback);
    }

    /**
     * 根据订单全部商品查询可用的优惠券
     *
     * @param orderMoney
     * @param requestVo
     * @param callback
     */
    public static void getFindOrderCoupons(Integer orderMoney, List<FindUserCouponsVo> requestVo, ResultCallback<OrderCouponsResponse> callback) {
        // orderMoney is an Integer and goes in as given, null included; the list of per-store
        // coupon lookups is attached unchanged.
        OrderCouponsRequest request = new OrderCouponsRequest();
        request.setOrderMoney(orderMoney);
        request.setRequestVo(requestVo);
        OkHttpRequestor.getInstance().post(MessageType.FindOrderCoupons, request, callback);
    }

    /**
     * 根据订单全部商品查询可用的优惠券
     *
     * @param orderMoney
     * @param requestVo
     * @param callback
     */
    public static void getFindOrderCoupons2(Integer orderMoney, List<FindUserCouponsVo> requestVo, ResultCallback<OrderCouponsResponse> callback) {
        // Builds exactly the same body as getFindOrderCoupons; the only difference is the
        // MessageType FindOrderCoupons2, so the choice of method alone decides which server
        // operation runs.
        OrderCouponsRequest request = new OrderCouponsRequest();
        request.setOrderMoney(orderMoney);
        request.setRequestVo(requestVo);
        OkHttpRequestor.getInstance().post(MessageType.FindOrderCoupons2, request, callback);
    }


    /**
     * 在购物车商品数量
     *
     * @param callback
     */
    public static void getModifyCountForCart(String productCode, int count, ResultCallback<ResponseMessage> callback) {
        // Sets the quantity for one product code. count is a primitive int, so it can't be null,
        // and no range check happens here, so 0 or negative values reach the server as given.
        ModifyCountRequest request = new ModifyCountRequest();
        request.setProductCode(productCode);
        request.setCount(count);

        OkHttpRequestor.getInstance().post(MessageType.ModifyCountForCart, request, callback);
    }


    /**
     * 创建订单
     *
     * @param request
     * @param callback
     */
    public static void getCreateOrder(CreateOrderRequest request, ResultCallback<CreateOrderResponse> callback) {
        // The order request is assembled by the caller; as with getLogin, only its sign is nulled,
        // which also changes the caller's object.
        request.setSign(null);
        OkHttpRequestor.getInstance().post(MessageType.CreateOrder, request, callback);
    }


    /**
     * <查看关注列表>
     *
     * @param page
     * @param callback
     */
    public static void getAttentionList(int page, final ResultCallback<AttentionListResponse> callback) {
        AttentionListRequest request = new AttentionListRequest();
        request.setPage(new Page(page, 14));
        // The attention type is set to null explicitly, so the list query carries no attention
        // filter and is limited only by the 14-item page.
        request.setAttentionType(null);


        OkHttpRequestor.getInstance().post(MessageType.AttentionList, request, callback);
    }

    /**
     * <获取资讯分类列表>
     *
     * @param callback
     */
    public static void getFindArticleCatalogs(final ResultCallback<ArticleCatalogsResponse> callback) {
        // A RegistRequest with none of its fields set serves as the body, so only
        // MessageType.FindArticleCatalogs identifies the call; getNewSystemNotice does the same.
        RegistRequest request = new RegistRequest();

        OkHttpRequestor.getInstance().post(MessageType.FindArticleCatalogs, request, callback);
    }


    /**
     * <修改订阅>
     *
     * @param catalogIds
     * @param callback
     */
    public static void getModifySubscribe(List<Long> catalogIds, ResultCallback<ResponseMessage> callback) {
        ModifySubscribeRequest request = new ModifySubscribeRequest();
        // The catalog id list is sent in one request as given, an empty or null list included.
        request.setCatalogIds(catalogIds);
        OkHttpRequestor.getInstance().post(MessageType.ModifySubscribe, request, callback);
    }

    /**
     * <获取资讯列表>
     *
     * @param catalogId
     * @param page
     * @param callback
     */
    public static void getFindArticleList(Long catalogId, int page, final ResultCallback<ArticleListResponse> callback) {
        ArticleListRequest request = new ArticleListRequest();
        request.setCatalogId(catalogId);
        // The catalog id is set without a null check, and the page uses the fixed size 14.
        request.setPage(new Page(page, 14));
        OkHttpRequestor.getInstance().post(MessageType.FindArticleList, request, callback);
    }


    /**
     * @param position
     * @param bannerType
     * @param callback
     */
    public static void getGetAdInfos(String position, AdBannerType bannerType, final ResultCallback<GetAdInfoResponse> callback) {
        GetAdInfoRequest request = new GetAdInfoRequest();
        // The position string and banner type are both sent without checks.
        request.setPosition(position);
        request.setAdBannerType(bannerType);
        OkHttpRequestor.getInstance().post(MessageType.GetAdInfos, request, callback);
    }


    /**
     * <产品热点目录>
     *
     * @param callback
     */
    public static void getProductHotCatalog(final ResultCallback<ProductHotCatalogResponse> callback) {
        ProductHotCatalogRequest request = new ProductHotCatalogRequest();
        // An empty ProductHotCatalogRequest is posted; no field is set on it.
        OkHttpRequestor.getInstance().post(MessageType.ProductHotCatalog, request, callback);
    }

    /**
     * 热点目录下的商品列表（按排序字段升序）
     *
     * @param catalogId
     * @param page
     * @param callback
     */
    public static void getHotCatalogProductList(int catalogId, int page, final ResultCallback<HotCatalogProductListResponse> callback) {
        HotCatalogProductListRequest request = new HotCatalogProductListRequest();
        request.setCatalogId(catalogId);
        request.setPage(new Page(page, 14));
        // Ordering is fixed: the Sort field with isByDesc false, that is ascending, so callers can
        // choose only the catalog and the page.
        request.setOrderByType(OrderbyType.Sort);
        request.setIsByDesc(false);

        OkHttpRequestor.getInstance().post(MessageType.HotCatalogProductList, request, callback);
    }


    /**
     * 优品推荐 (已废弃)
     *
     * @param page
     * @param callback
     */
    @Deprecated
    public static void getGoodProductList(int page, final ResultCallback<GoodProductListResponse> callback) {
        // Still a working call although marked @Deprecated: it posts a GoodProductList request
        // with the usual 14-item page.
        GoodProductListRequest request = new GoodProductListRequest();
        request.setPage(new Page(page, 14));

        OkHttpRequestor.getInstance().post(MessageType.GoodProductList, request, callback);
    }

    /**
     * 商品一级目录列表（分类栏目）
     *
     * @param callback
     */
    public static void getCatalogProductList(final ResultCallback<ProductCatalogOutlineResponse> callback) {
        ProductCatalogRequest request = new ProductCatalogRequest();
        request.setCatalogType(CatalogType.ProductCatalog);
        // The catalog id is fixed to -1 and the type to ProductCatalog, and the request goes out
        // under ProductCatalogOutline rather than ProductCatalog; getProductCatalog instead leaves
        // the id unset when no parent is given.
        request.setCatalogId(-1);

        OkHttpRequestor.getInstance().post(MessageType.ProductCatalogOutline, request, callback);
    }


    /**
     * <组装支付数据>
     *
     * @param payMethod<支付方式>
     * @param callback
     */
    public static void getAssemblePayInfo(PaymentProvider payMethod, Long orderNo, ResultCallback<AssemblePayInfoResponse> callback) {
        AssemblePayInfoRequest request = new AssemblePayInfoRequest();
        request.setPayMethod(payMethod);
        // The orderNo argument is written to the pay-order-number field, alongside the chosen
        // payment provider.
        request.setPayOrderNo(orderNo);
        OkHttpRequestor.getInstance().post(MessageType.AssemblePayInfo, request, callback);
    }


    /**
     * <订单列表>
     *
     * @param page
     * @param status
     * @param isAfterSale
     * @param callback
     */
    public static void getFindUserOrder(int page, OrderStatus status, Bool isAfterSale,
                                        ResultCallback<FindUserOrderResponse> callback) {
        FindUserOrderRequest request = new FindUserOrderRequest();
        // 全部订单和售后；
        if (isAfterSale == Bool.TRUE) {
            request.setIsAfterSale(isAfterSale);
        } else {
            request.setOrderStatus(status);
        }
        request.setPage(new Page(page, 14));
        OkHttpRequestor.getInstance().post(MessageType.FindUserOrder, request, callback);
    }


    /**
     * 取消订单
     *
     * @param orderNo
     * @param callback
     */
    public static void getCancelOrder(MessageType messageType, Long orderNo, ResultCallback<ResponseMessage> callback) {
        // The caller chooses the MessageType, so this body carrying one order number is reused for
        // whichever order action the caller posts it under.
        CancelOrderRequest request = new CancelOrderRequest();
        request.setOrderNo(orderNo);
        OkHttpRequestor.getInstance().post(messageType, request, callback);
    }

    /**
     * <获取订单商品列表>
     *
     * @param orderNo
     * @param callback
     */
    public static void getGoProductComment(Long orderNo, ResultCallback<GoProductCommentResponse> callback) {
        GoProductCommentRequest request = new GoProductCommentRequest();
        // Only the order number is sent; the callback receives the order's products for
        // commenting.
        request.setOrderNo(orderNo);

        OkHttpRequestor.getInstance().post(MessageType.GoProductComment, request, callback);
    }

    /**
     * <添加订单评论>
     *
     * @param orderNo
     * @param logisticsScore
     * @param serviceScore
     * @param commentVos
     * @param callback
     */
    public static void getAddProductComment(Long orderNo, int logisticsScore, int serviceScore,
                                            List<CommentVo> commentVos, ResultCallback<ResponseMessage> callback) {
        // Both scores are primitive ints and are not range-checked here; the per-product comments
        // go in as one list tied together by the order number.
        AddProductCommentRequest request = new AddProductCommentRequest();
        request.setLogisticsScore(logisticsScore);
        request.setServiceScore(serviceScore);
        request.setOrderNo(orderNo);
        request.setCommentList(commentVos);

        OkHttpRequestor.getInstance().post(MessageType.AddProductComment, request, callback);
    }


    /**
     * <物流信息查询>
     *
     * @param callback
     */
    public static void getLogisticsQuery(OrderStatus orderStatus, Long orderNo,
                                         LogisticsType logisticsType, String expressCode,
                                         ResultCallback<LogisticsQueryResponse> callback) {
        LogisticsQueryRequest request = new LogisticsQueryRequest();
        request.setOrderStatus(orderStatus);
        // The order number is written to the bizOrderNo field, the logistics type to code and the
        // express code to order.
        request.setBizOrderNo(orderNo);
        request.setCode(logisticsType);
        request.setOrder(expressCode);
        // Sort direction and output format are fixed strings, desc and json, on every query.
        request.setOrd("desc");
        request.setShow("json");
        OkHttpRequestor.getInstance().post(MessageType.LogisticsQuery, request, callback);
    }


    /**
     * 去付款
     *
     * @param callback
     */
    public static void getGoPayOrder(List<Long> orderNos, ResultCallback<GoPayResponse> callback) {
        GoPayOrderRequest request = new GoPayOrderRequest();
        // Several order numbers can go into one pay request; the list is attached as given.
        request.setOrderNos(orderNos);
        OkHttpRequestor.getInstance().post(MessageType.GoPayOrder, request, callback);
    }


    /**
     * 订单详情
     *
     * @param payOrderNo
     * @param callback
     */
    public static void getOrderInfoDetail(Long payOrderNo, ResultCallback<OrderInfoDetailResponse> callback) {
        OrderInfoDetailRequest request = new OrderInfoDetailRequest();
        // The payOrderNo argument is written to the request's orderNo field.
        request.setOrderNo(payOrderNo);

        OkHttpRequestor.getInstance().post(MessageType.OrderInfoDetail, request, callback);
    }


    /**
     * <确认收货>
     *
     * @param callback
     */
    public static void getConfirmOrder(Long orderNo, ResultCallback<ResponseMessage> callback) {
        ConfirmOrderRequest request = new ConfirmOrderRequest();
        // Only the order number is sent to confirm receipt; the reply is the base ResponseMessage.
        request.setOrderNo(orderNo);
        OkHttpRequestor.getInstance().post(MessageType.ConfirmOrder, request, callback);
    }


    /**
     * <退款或退货申请>
     *
     * @param backOrderRequest
     * @param callback
     */
    public static void getBackOrder(BackOrderRequest backOrderRequest, final ResultCallback<ResponseMessage> callback) {
        // The refund or return request is built entirely by the caller and posted unchanged, its
        // sign field included.
        OkHttpRequestor.getInstance().post(MessageType.BackOrder, backOrderRequest, callback);
    }

    /**
     * <修改用户头像>
     *
     * @param imageUrl
     * @param callback
     */
    public static void getUpdateUserImage(String imageUrl, final ResultCallback<ResponseMessage> callback) {
        UserImageUpdateReqest request = new UserImageUpdateReqest();
        // The image URL is sent as given; this call only records it and uploads nothing.
        request.setImageUrl(imageUrl);
        OkHttpRequestor.getInstance().post(MessageType.UpdateUserImage, request, callback);
    }


    /**
     * <获取图片服务器地址>
     *
     * @param callback
     */
    public static void getGetImgServerAddress(final ResultCallback<GetImgServerAddressResponse> callback) {
        RequestMessage request = new RequestMessage();
        // The body is a bare RequestMessage; the image server address arrives in the typed
        // response.
        OkHttpRequestor.getInstance().post(MessageType.GetImgServerAddress, request, callback);
    }


    /**
     * <意见反馈_建议>
     *
     * @param mobile
     * @param content
     * @param callback
     */
    public static void getCreateFeedback(String mobile, String content, final ResultCallback<ResponseMessage> callback) {
        CreateFeedbackReqest request = new CreateFeedbackReqest();
        // Mobile and content are copied without checks, so an empty feedback text is sent as is.
        request.setMobile(mobile);
        request.setContent(content);
        OkHttpRequestor.getInstance().post(MessageType.CreateFeedback, request, callback);
    }


    /**
     * <积分列表>
     *
     * @param page
     * @param callback
     */
    public static void getFindPointLogList(int page, final ResultCallback<BuyerPointLogResponse> callback) {
        PageRequest pageRequest = new PageRequest();
        // Only a page is sent, through the generic PageRequest, with the fixed size 14.
        pageRequest.setPage(new Page(page, 14));
        OkHttpRequestor.getInstance().post(MessageType.FindPointLogList, pageRequest, callback);
    }


    /**
     * 会员提现余额支付
     * @param password
     * @param payOrderId
     * @param callback
     */
    public static void getBalancePay(String password, Long payOrderId, ResultCallback<ResponseMessage> callback) {
        PayRequest payRequest = new PayRequest();
        // The password and pay order id go into one PayRequest, the password as given.
        payRequest.setPassword(password);
        payRequest.setPayOrderId(payOrderId);
        OkHttpRequestor.getInstance().post(MessageType.BalancePay, payRequest, callback);
    }

    /**
     * 查询消息列表
     * @param messageType
     * @param page
     * @param callback
     */
    public static void getFindUserMessage(UserMessageType messageType, int page, ResultCallback<FindUserMessageResponse> callback) {
        FindUserMessageRequest request = new FindUserMessageRequest();
        // The user message type filters the list and the page uses the fixed size 14.
        request.setType(messageType);
        request.setPage(new Page(page, 14));
        OkHttpRequestor.getInstance().post(MessageType.FindUserMessage, request, callback);
    }

    /**
     * 查询活动商品列表
     * @param activityType
     * @param callback
     */
    public static void getActityProducts(ActivityType activityType, ResultCallback<ProductListResponse> callback) {
        ActivityRequest activityRequest = new ActivityRequest();
        // Only the activity type is sent; the reply reuses ProductListResponse, the same type as
        // the product list calls.
        activityRequest.setActivityType(activityType);
        OkHttpRequestor.getInstance().post(MessageType.ActityProducts, activityRequest, callback);
    }

    /**
     * 查询主页活动的菜单和其中的商品列表
     * @param callback
     */
    public static void getPromotionList(ResultCallback<PromotionListResponse> callback) {
        // The body is a fresh bare RequestMessage created inline.
        OkHttpRequestor.getInstance().post(MessageType.PromotionList, new RequestMessage(), callback);
    }

    /**
     * 登录密码修改提现密码
     * @param oldPassword
     * @param password
     * @param callback
     */
    public static void getModifyWithdrawPwd(String oldPassword, String password, ResultCallback<ResponseMessage> callback) {
        ModifyWithdrawPwdRequest request = new ModifyWithdrawPwdRequest();
        request.setOldPassword(oldPassword);
        request.setPassword(password);
        // confirmPwd is filled from the same password, so the request can never carry a mismatched
        // confirmation; any check that two typed entries match has to happen before this call.
        request.setConfirmPwd(password);
        request.setModifyType(ModifyWithdrawPwdRequest.ModifyWithdrawPwdType.ByPassword);
        OkHttpRequestor.getInstance().post(MessageType.ModifyWithdrawPwd, request, callback);
    }

    /**
     * 根据问题，答案修改提现密码
     * @param question
     * @param answer
     * @param password
     * @param callback
     */
    public static void getModifyWithdrawPwdByQuestion(String question, String answer, String password, ResultCallback<ResponseMessage> callback) {
        // By-question mode leaves oldPassword unset and sends the question and answer instead; the
        // confirmation is again copied from password.
        ModifyWithdrawPwdRequest request = new ModifyWithdrawPwdRequest();

        request.setPassword(password);
        request.setConfirmPwd(password);
        request.setModifyType(ModifyWithdrawPwdRequest.ModifyWithdrawPwdType.ByQuestion);
        request.setQuestion(question);
        request.setAnswer(answer);
        OkHttpRequestor.getInstance().post(MessageType.ModifyWithdrawPwd, request, callback);
    }

    /**
     * 设置提现密码
     * @param password
     * @param question
     * @param answer
     * @param callback
     */
    public static void getSetWithdrawPwd(String password, String question, String answer, ResultCallback<ResponseMessage> callback) {
        SetWithdrawPwdRequest request = new SetWithdrawPwdRequest();
        request.setPassword(password);
        // Setting a withdraw password also stores the recovery question and answer, and confirmPwd
        // is copied from password exactly as in the modify calls.
        request.setConfirmPwd(password);
        request.setAnswer(answer);
        request.setQuestion(question);
        OkHttpRequestor.getInstance().post(MessageType.SetWithdrawPwd, request, callback);
    }

    /**
     * 获取用于找回密码的问题
     * @param passwordType
     * @param callback
     */
    public static void getGetPwdQuestion(PasswordType passwordType, ResultCallback<GetPwdQuestionResponse> callback) {
        GetPwdQuestionRequest request = new GetPwdQuestionRequest();
        // The password type comes from the caller, so the same call fetches the question for
        // either password kind.
        request.setPasswordType(passwordType);
        OkHttpRequestor.getInstance().post(MessageType.GetPwdQuestion, request, callback);
    }

    /**
     * 快速设置用户提现密码 提问判断，回答验证
     * @param question
     * @param answer
     * @param callback
     */
    public static void getValidateQuestion(String question, String answer, ResultCallback<ResponseMessage> callback) {
        ValidateQuestionRequest request = new ValidateQuestionRequest();
        request.setQuestion(question);
        request.setAnswer(answer);
        // The password type is fixed to Cash, so this validates only the withdraw-password
        // question, while getGetPwdQuestion lets the caller choose the type.
        request.setPasswordType(PasswordType.Cash);
        OkHttpRequestor.getInstance().post(MessageType.ValidateQuestion, request, callback);
    }

    /**
     * 扫描二维码--通过表单的推荐码
     * @param sellerNo
     * @param recipeNo
     * @param productCode
     * @param callback
     */
    public static void getScanByRecommend(Long sellerNo, String recipeNo, String productCode, ResultCallback<ResponseMessage> callback) {
        ScanByRecommendRequest request = new ScanByRecommendRequest();
        // Seller number, recipe number and product code are all set without null checks.
        request.setSellerNo(sellerNo);
        request.setRecipeNo(recipeNo);
        request.setProductCode(productCode);
        OkHttpRequestor.getInstance().post(MessageType.ScanByRecommend, request, callback);
    }

    /**
     * 扫描二维码--通过条码
     * @param barCode
     * @param callback
     */
    public static void getScanByBarCode(String barCode, ResultCallback<ScanByBarCodeResponse> callback) {
        ScanByBarCodeRequest request = new ScanByBarCodeRequest();
        // Only the scanned bar code is sent; the product found comes back in
        // ScanByBarCodeResponse.
        request.setBarCode(barCode);
        OkHttpRequestor.getInstance().post(MessageType.ScanByBarCode, request, callback);
    }

    /**
     * 检测是否有新版本
     * @param versionCode
     * @param callback
     */
    public static void getCheckAppVersion(int versionCode, ResultCallback<CheckAppVersionResponse> callback) {
        CheckAppVersionRequest request = new CheckAppVersionRequest();
        // versionCode is the caller's int, sent unchanged.
        request.setVersionCode(versionCode);
        OkHttpRequestor.getInstance().post(MessageType.CheckAppVersion, request, callback);
    }

    /**
     * 查看首页的未读消息条数
     * @param callback
     */

    public static void getFindUserMessageCount(ResultCallback<FindUserMessageCountResponse> callback) {
        // The unread count is fetched with a bare RequestMessage, like the other parameterless
        // queries.
        RequestMessage request = new RequestMessage();
        OkHttpRequestor.getInstance().post(MessageType.FindUserMessageCount, request, callback);
    }

    /**
     * 设置订单信息为已读
     * @param readMsgType
     * @param callback
     */
    public static void getMakeUserMessageRead(UserMessageType readMsgType, Long orderNo,
                                              ResultCallback<ResponseMessage> callback) {
        MakeUserMessageReadRequest request = new MakeUserMessageReadRequest();
        // The orderNo argument becomes the read-message id, and the message type says which kind
        // of message that id refers to.
        request.setReadMsgId(orderNo);
        request.setReadMsgType(readMsgType);
        OkHttpRequestor.getInstance().post(MessageType.MakeUserMessageRead, request, callback);
    }

    /**
     * 获取卖家的银行卡列表
     * @param callback
     */
    public static void sellerBankCardList (ResultCallback<BankCardListResponse> callback) {
        // The bank card list is fetched with a bare RequestMessage under SellerBankCardList.
        RequestMessage request = new RequestMessage();
        OkHttpRequestor.getInstance().post(MessageType.SellerBankCardList, request, callback);
    }

    /**
     * 绑定银行卡
     * @param bankName 开户行名称,开户支行
     * @param bankCardNo // 银行卡号
     * @param bankCode // 银行编码
     * @param realName // 开户名
     * @param mobile 银行预留手机号(签约手机号)
     * @param province 卡签约省
     * @param city 卡签约市
     * @param certificateNo 卡主身份证号
     * @param validateCode 支付验证码
     * @param callback
     */
    public static void bindBankCard(String bankName, String bankCardNo, String bankCode,
                                    String realName, String mobile,
                                    String province, String city,
                                    String certificateNo, String validateCode,
                                    CertificateType certificateType,
                                    ResultCallback<ResponseMessage> callback) {
        BindBankCardRequest request = new BindBankCardRequest();
        request.setBankCardNo(bankCardNo);
        request.setValidateCode(validateCode);
        // Card type is fixed to Deposit; every other field is copied from the arguments without
        // checks, including the validation code and certificate type.
        request.setBankCardType(BankCardType.Deposit);
        request.setBankCode(bankCode);
        request.setBankName(bankName);
        request.setCertificateNo(certificateNo);
        request.setCertificateType(certificateType);
        request.setMobile(mobile);
        request.setProvince(province);
        request.setCity(city);
        request.setRealName(realName);
        OkHttpRequestor.getInstance().post(MessageType.BindBankCard, request, callback);
    }

    /**
     * 删除银行卡
     * @param id
     * @param bankCardNo
     * @param callback
     */
    public static void deleteBankCard(long id, String bankCardNo, ResultCallback<ResponseMessage> callback) {
        DeleteBankCardRequest request = new DeleteBankCardRequest();
        // id is a primitive long and can't be null, while bankCardNo may be; both are sent.
        request.setId(id);
        request.setBankCardNo(bankCardNo);
        OkHttpRequestor.getInstance().post(MessageType.DeleteBankCard, request, callback);
    }

    /**
     * 获取用户提现列表
     * @param page
     * @param callback
     */
    public static void getWithdrawList(int page, ResultCallback<GetUserWithdrawListResponse> callback) {
        GetUserWithdrawListRequest request = new GetUserWithdrawListRequest();
        request.setPageSize(14);
        // This list pages through pageIndex and pageSize fields; page goes to pageIndex unchanged
        // and the size is the usual 14.
        request.setPageIndex(page);
        OkHttpRequestor.getInstance().post(MessageType.GetWithdrawList, request, callback);
    }

    /**
     * 获取提现详情
     * @param drawNo
     * @param callback
     */
    public static void getWithDrawDetailRequest(Long drawNo, ResultCallback<GetWithDrawDetailResponse> callback) {
        GetWithDrawDetailRequest request = new GetWithDrawDetailRequest();
        // Only the withdrawal number is sent to fetch its details.
        request.setDrawNo(drawNo);
        OkHttpRequestor.getInstance().post(MessageType.GetWithDrawDetail, request, callback);
    }

    /**
     * 提现
     * @param channelType
     * @param realName
     * @param alipayAccount
     * @param bankCardNo
     * @param money
     * @param withdrawPassword
     * @param callback
     */
    public static void withdraw(DrawChannelType channelType, String realName,
                                String alipayAccount, String bankCardNo,
                                int money, String withdrawPassword, ResultCallback<ResponseMessage> callback) {
        UserWithdrawRequest request = new UserWithdrawRequest();
        request.setChannelType(channelType);
        request.setRealName(realName);

        // money is an int sent unchanged, with no range check here, together with the withdraw
        // password.
        request.setMoney(money);
        request.setWithdrawPassword(withdrawPassword);

        // Only the account field matching the channel is sent: Alipay sends alipayAccount,
        // UnionPay sends bankCardNo, and any other channel, or null, sends neither. For example
        // channelType = UnionPay with both values given drops alipayAccount.
        if (channelType == DrawChannelType.Alipay) {
            request.setAlipayAccount(alipayAccount);
        } else if (channelType == DrawChannelType.UnionPay){
            request.setBankCardNo(bankCardNo);
        }

        OkHttpRequestor.getInstance().post(MessageType.Withdraw, request, callback);
    }

    /**
     * 查询最新的系统公告
     * @param callback
     */
    public static void getNewSystemNotice(ResultCallback<GetNewSystemNoticeResponse> callback) {
        // An empty RegistRequest again serves as the body; only MessageType.GetNewSystemNotice
        // identifies the call.
        RegistRequest request = new RegistRequest();
        OkHttpRequestor.getInstance().post(MessageType.GetNewSystemNotice, request, callback);
    }

    /**
     * 获取分享内容
     * @param sellerStoreId
     * @param productCode
     * @param recipeNo
     * @param shareType
     * @param callback
     */
    public static void getShareContent(ShareType shareType, String recipeNo,String productCode,Long sellerStoreId,
                                       ResultCallback<GetShareContentResponse> callback) {
        GetShareContentRequest request = new GetShareContentRequest();
        // productCode, recipeNo and sellerStoreId are each set only when non-null, so a caller
        // passes null for ids it does not have; shareType is always set, null included.
        if (productCode != null) {
            request.setProductCode(productCode);
        }
        if (recipeNo != null) {
            request.setRecipeNo(recipeNo);
        }

        if (sellerStoreId != null){
            request.setStoreId(sellerStoreId);
        }

        request.setShareType(shareType);
        OkHttpRequestor.getInstance().post(MessageType.GetShareContent, request, callback);
    }

    /**
     * 验证提现密码
     * @param withdrawPassword
     * @param callback
     */
    public static void getValidWithdrawPwd(String withdrawPassword, ResultCallback<ResponseMessage> callback) {
        ValidWithdrawPwdRequest request = new ValidWithdrawPwdRequest();
        // Only the withdraw password is sent; the outcome arrives as the base ResponseMessage.
        request.setWithdrawPassword(withdrawPassword);
        OkHttpRequestor.getInstance().post(MessageType.ValidWithdrawPwd, request, callback);
    }


    /**
     * 记录用户提现账号
     * @param channelType
     * @param realName
     * @param callback
     */
    public static void getRecordWithdrawAccount(DrawChannelType channelType, String realName,
                                                String account, String bankCode,
                                                ResultCallback<ResponseMessage> callback) {
        RecordWithdrawAccountRequest request = new RecordWithdrawAccountRequest();
        // The user number is read from the UserInfo singleton, not from an argument, so this call
        // sends whatever getUserId returns at that moment.
        request.setUserNo(UserInfo.getInstance().getUserId());
        request.setChannelType(channelType);
        // Alipay records the account argument, UnionPay records only bankCode and drops account,
        // and any other channel records just the channel and real name.
        if (channelType == DrawChannelType.Alipay)
            request.setAccount(account);
        else if (channelType == DrawChannelType.UnionPay)
            request.setBankCode(bankCode);

        request.setRealName(realName);
        OkHttpRequestor.getInstance().post(MessageType.RecordWithdrawAccount, request, callback);
    }

    /**
     * 获取历史记录提现帐号
     * @param channelType
     * @param callback
     */
    public static void getHisWithdrawAccount(DrawChannelType channelType, ResultCallback<GetHisWithdrawAccountResponse> callback) {
        GetHisWithdrawAccountRequest request = new GetHisWithdrawAccountRequest();
        request.setChannelType(channelType);
        // As in getRecordWithdrawAccount, the user number comes from UserInfo rather than from the
        // caller.
        request.setUserNo(UserInfo.getInstance().getUserId());
        OkHttpRequestor.getInstance().post(MessageType.GetHisWithdrawAccount, request, callback);
    }

    /**
     * 获取卖家资质
     * @param sellerNo
     * @param callback
     */
    public static void getGetSellerAuth(Long sellerNo, ResultCallback<GetSellerQualificationResponse> callback) {
        GetSellerQualificationRequest request = new GetSellerQualificationRequest();
        // The seller type is set to null explicitly, so only the seller number selects the
        // qualifications.
        request.setSellerType(null);
        request.setSellerNo(sellerNo);
        OkHttpRequestor.getInstance().post(MessageType.GetSellerQualification, request, callback);
    }

    /**
     * 买家-基础资料变更
     * @param nickName 昵称
     * @param mobile 手机号码
     * @param gender
     * @param callback
     */
    public static void getUpdateBuyerInfo(String nickName, String mobile, GenderType gender, ResultCallback<ResponseMessage> callback) {
        UpdateBuyerInfoRequest request = new UpdateBuyerInfoRequest();
        // Each field is set only when it carries a value: strings that StringUtils.isEmpty reports
        // as empty and a null gender are left out, so a caller can change one attribute by passing
        // the others empty or null.
        if (!StringUtils.isEmpty(nickName)) {
            request.setNickName(nickName);
        }
        if (!StringUtils.isEmpty(mobile)) {
            request.setMobile(mobile);
        }
        if (gender != null) {
            request.setGender(gender);
        }
        OkHttpRequestor.getInstance().post(MessageType.UpdateBuyerInfo, request, callback);
    }

    /**
     *
     * @param mobile 手机号
     * @param loginPwd
     * @param oldMobileValidCode 原手机号验证码
     * @param newMobileValidCode 新手机号验证码
     * @param callback
     */
    public static void getUpdateBuyerInfoMobile(String mobile, String loginPwd, String oldMobileValidCode, String newMobileValidCode, ResultCallback<ResponseMessage> callback) {
        // Uses the same UpdateBuyerInfo message as getUpdateBuyerInfo but fills the mobile-change
        // fields: new mobile, login password and one verification code for each of the old and new
        // numbers, each only when non-empty.
        UpdateBuyerInfoRequest request = new UpdateBuyerInfoRequest();
        if (!StringUtils.isEmpty(mobile)) {
            request.setMobile(mobile);
        }
        if (!StringUtils.isEmpty(loginPwd)) {
            request.setLoginPwd(loginPwd);
        }
        if (!StringUtils.isEmpty(oldMobileValidCode)) {
            request.setOldMobileValidCode(oldMobileValidCode);
        }
        if (!StringUtils.isEmpty(newMobileValidCode)) {
            request.setNewMobileValidCode(newMobileValidCode);
        }
        OkHttpRequestor.getInstance().post(MessageType.UpdateBuyerInfo, request, callback);
    }

    /**
     * 我的药店搜索
     * @param searchWords
     * @param sellerNo
     * @param productSortField
     * @param byDesc
     * @param page
     * @param callback
     */
    public static void getSearchInMyStore(String searchWords, Long sellerNo, ProductSortField productSortField, Bool byDesc, int page,
                                          ResultCallback<MyStoreSearchResultResponse> callback) {
        MyStoreSearchRequest request = new MyStoreSearchRequest();

        // 综合排序，价格排序，销量排序
        request.setSearchWords(Utils.replaceSpecStr(searchWords));
        // As in getProductSearch, the search words pass through Utils.replaceSpecStr and sorting
        // is added only when a field is given; sellerNo is set last, without a null check.
        request.setPage(new Page(page, 14));
        if (productSortField != null) {
            request.setSorter(new Sorter<>(productSortField, byDesc));
        }

        request.setSellerNo(sellerNo);

        OkHttpRequestor.getInstance().post(MessageType.SearchInMyStore, request, callback);
    }

    /**
     * 药店搜索
     *
     * @param searchKey
     * @param page
     * @param callback
     */
    public static void getStoreSearch(String searchKey, int page, ResultCallback<StoreSearchResponse> callback) {
        StoreSearchRequest request = new StoreSearchRequest();
        // The search key is set unchanged here, without the replaceSpecStr step that product
        // search applies.
        request.setPage(new Page(page, 14));
        request.setSearchKey(searchKey);
        OkHttpRequestor.getInstance().post(MessageType.StoreSearch, request, callback);
    }

    /**
     * 获取处方单列表
     * @param callback
     */
    public static void getRecipeManifest (ResultCallback<GetRecipeManifestResponse> callback) {
        // The recipe list is fetched with a bare RequestMessage.
        RequestMessage requestMessage = new RequestMessage();
        OkHttpRequestor.getInstance().post(MessageType.GetRecipeManifest, requestMessage, callback);
    }

    /**
     * 获取处方单商品信息
     * @param recipeNo
     * @param callback
     */
    public static void getRecipeProductList (String recipeNo, ResultCallback<RecipeProductListResponse> callback){
        RecipeProductListRequest requestMessage = new RecipeProductListRequest();
        // Only the recipe number is sent to fetch the products on that recipe.
        requestMessage.setRecipeNo(recipeNo);
        OkHttpRequestor.getInstance().post(MessageType.RecipeProductList, requestMessage, callback);
    }

    /**
     * 删除处方单
     * @param recipeNO
     * @param callback
     */
    public static void getDelRecipeManifest(String recipeNO, final ResultCallback<RecipeProductListResponse> callback) {
        DelRecipeManifestRequest request = new DelRecipeManifestRequest();
        // Deletes by recipe number; the callback is typed to RecipeProductListResponse.
        request.setRecipeNo(recipeNO);
        OkHttpRequestor.getInstance().post(MessageType.DelRecipeManifest, request, callback);
    }

    /**
     * 修改处方状态
     * @param recipeNo
     * @param status
     * @param callback
     */
    public static void getModifyRecipeStatus(String recipeNo, RecipeStatus status, ResultCallback<ResponseMessage> callback) {
        ModifyRecipeStatusRequest request = new ModifyRecipeStatusRequest();
        // Recipe number and new status are both sent without checks.
        request.setRecipeNo(recipeNo);
        request.setStatus(status);
        OkHttpRequestor.getInstance().post(MessageType.ModifyRecipeStatus, request, callback);
    }

    /**
     * 获取商品对应的优惠活动
     * @param productCode
     * @param callback
     */
    public static void getProductPromotion(String productCode, ResultCallback<ProductPromotionResponse> callback){
        ProductPromotionRequest request = new ProductPromotionRequest();
        // Only the product code is sent to look up its promotions.
        request.setProductCode(productCode);
        OkHttpRequestor.getInstance().post(MessageType.ProductPromotion, request, callback);
    }

    /**
     * 查询优惠套餐商品列表
     * @param productsList
     * @param comboId
     * @param callback
     */
    public static void getProductComboCard(List<ProductComboCardReVo> productsList, Long comboId,
                                           ResultCallback<ShoppingCartResponse> callback) {
        ProductComboCardRequest request = new ProductComboCardRequest();
        // The product list and combo id are attached as given; the reply is typed as
        // ShoppingCartResponse.
        request.setProductList(productsList);
        request.setComboId(comboId);
        OkHttpRequestor.getInstance().post(MessageType.ProductComboCard, request, callback);
    }

    /**
     * 获取该用户的所有第三方账号
     * @param callback
     */
    public static void getQueryUserThirdAccList(ResultCallback<QueryUserThirdAccListResponse> callback) {
        RequestMessage requestMessage = new RequestMessage();
        // The third-party account list is fetched with a bare RequestMessage.
        OkHttpRequestor.getInstance().post(MessageType.QueryUserThirdAccList, requestMessage, callback);
    }

    /**
     * 查询手机号绑定状态
     * @param mobileNo
     * @param loginType
     * @param callback
     */
    public static void getQueryMobileBoundStatus(String mobileNo, LoginOrRegistType loginType,
                                                 ResultCallback<MobileBoundStatusResponse> callback) {
        MobileBoundStatusRequest request = new MobileBoundStatusRequest();
        // The mobile and login type are sent together, so the same number can be checked against
        // each login type separately.
        request.setMobileNo(mobileNo);
        request.setLoginType(loginType);
        OkHttpRequestor.getInstance().post(MessageType.QueryMobileBoundStatus, request, callback);
    }

    /**
     * 查询手机号当前绑定类型,一个手机号只能绑定一次
     * @param mobileNo
     * @param callback
     */
    public static void getQueryMobileBind(String mobileNo, ResultCallback<CommonResponse> callback) {
        QueryMobileBindRequest request = new QueryMobileBindRequest();
        // Only the mobile number is sent; the bind type comes back in the generic CommonResponse.
        request.setMobileNo(mobileNo);
        OkHttpRequestor.getInstance().post(MessageType.QueryMobileBind, request, callback);
    }

    /**
     * 绑定第三方账号
     * @param mobileNo
     * @param loginPwd
     * @param callback
     */
    public static void getThirdAccountBindMobile(String mobileNo, String loginPwd, ResultCallback<ResponseMessage> callback) {
        // Bind form of the overload below: passes the login password, no SMS code, isUnBind false
        // and no unbind login type.
        getThirdAccountBindMobile(mobileNo, loginPwd, null, false, null, callback);
    }

    /**
     * 解绑第三方账号
     * @param mobileNo
     * @param loginType 解绑之后，第三方账号的登录方式
     * @param callback
     */
    public static void getThirdAccountUnBindMobile(String mobileNo, LoginOrRegistType loginType, ResultCallback<ResponseMessage> callback) {
        // Unbind form: no password or SMS code, isUnBind true, and the login type passed for the
        // third-party account after unbinding.
        getThirdAccountBindMobile(mobileNo, null, null, true, loginType, callback);
    }

    /**
     * 第三方账号绑定或者解绑手机号码(一个第三方账号只能绑定一个手机号码)（一个手机号码只能绑定一个第三方账号）
     * @param mobileNo
     * @param loginPwd
     * @param smsCode
     * @param isUnBind 是否是解绑第三方账号
     * @param unbindLoginType 第三方解绑登录类型
     * @param callback
     */
    public static void getThirdAccountBindMobile(String mobileNo, String loginPwd, String smsCode, boolean isUnBind, LoginOrRegistType unbindLoginType,
                                                 ResultCallback<ResponseMessage> callback) {
        ThirdAccountBindMobileRequest request = new ThirdAccountBindMobileRequest();
        request.setMobileNo(mobileNo);
        request.setUnbind(isUnBind);
        // The unbind flag and login password are set unconditionally, so a null password is
        // written as null, while smsCode and unbindLoginType are set only when non-null. For
        // example the unbind form sends the mobile, unbind = true, loginPwd = null and the given
        // login type.
        request.setLoginPwd(loginPwd);
        if (smsCode != null) {
            request.setSmsCode(smsCode);
        }
        if (unbindLoginType != null) {
            request.setUnbindLoginType(unbindLoginType);
        }

        OkHttpRequestor.getInstance().post(MessageType.ThirdAccountBindMobile, request, callback);
    }

    /**
     * 货到付款时移动账号绑定第三方账号，同时创建订单
     * （第三方账号数据要原样放在mobileAccBindThirdAccRequest中）
     * @param mobileAccBindThirdAccRequest
     * @param callback
     */
    public static void getMobileAccBindThirdAcc(MobileAccBindThirdAccRequest mobileAccBindThirdAccRequest,
                                                ResultCallback<ResponseMessage> callback) {
        // The caller builds the whole request; as with the other caller-built requests here, only
        // its sign is nulled before posting.
        mobileAccBindThirdAccRequest.setSign(null);
        OkHttpRequestor.getInstance().post(MessageType.MobileAccBindThirdAcc, mobileAccBindThirdAccRequest, callback);
    }

    /**
     * 获取医生科室列表
     * @param callback
     */
    public static void getDoctorDeptList (ResultCallback<DoctorDeptResponse> callback) {
        RequestMessage requestMessage = new RequestMessage();
        OkHttpRequestor.getInstance().post(MessageType.DoctorDeptList, requestMessage, callback);
    }

    /**
     * 根据科室名获取医生列表
     * @param pageIndex
     * @param dept
     * @param callback
     */
    public static void getDoctorByDeptName (int pageIndex, String dept,
                                            ResultCallback<DoctorDeptResponse> callback) {
        DoctorByDeptNameRequest request = new DoctorByDeptNameRequest();
        request.setPageIndex(pageIndex);
        // pageIndex is sent without any page size, unlike the Page-based calls that fix 14.
        request.setDeptName(dept);
        OkHttpRequestor.getInstance().post(MessageType.GetDoctorByDeptName, request, callback);
    }

    /**
     * 获取用户关注的医生列表
     * @param callback
     */
    public static void getQueryAttentionList (ResultCallback<DoctorDeptResponse> callback) {
        RequestMessage requestMessage = new RequestMessage();
        OkHttpRequestor.getInstance().post(MessageType.QueryAttentionList, requestMessage, callback);
    }

    /**
     * 获取医生详情
     * @param sellerNo
     * @param callback
     */
    public static void getDoctorDetail (String sellerNo, ResultCallback<DoctorDetailResponse> callback) {
        DoctorDetailRequest request = new DoctorDetailRequest();
        // sellerNo is a String here, while other seller numbers in this class are Long values.
        request.setSellerNo(sellerNo);
        OkHttpRequestor.getInstance().post(MessageType.GetDoctorDetail, request, callback);
    }

    /**
     * 初始化通信服务
     * @param callback
     */
    public static void getTimUserSig (final ResultCallback<GetTimUserSigResponse> callback) {
        RequestMessage requestMessage = new RequestMessage();
        // The chat signature is requested with a bare RequestMessage; the signature arrives in
        // GetTimUserSigResponse.
        OkHttpRequestor.getInstance().post(MessageType.GetTimUserSig, requestMessage, callback);
    }

    /**
     * 获取标签
     * @param callback
     */
    public static void getFastAskTag (final ResultCallback<UserTagResponse> callback) {
        RequestMessage requestMessage = new RequestMessage();
        OkHttpRequestor.getInstance().post(MessageType.GetUserTag, requestMessage, callback);
    }

    /**
     * 搜索医生或科室
     *
     * @param key
     * @param page
     * @param callback
     */
    public static void getDoctorOrDeptSearch(String key, int page, ResultCallback<DoctorDeptResponse> callback) {
        // Reuses ProductSearchRequest as the body for the doctor and department search; the key is
        // sent without replaceSpecStr and the page uses the fixed 14.
        ProductSearchRequest request = new ProductSearchRequest();
        request.setSearchKey(key);
        request.setPage(new Page(page, 14));
        OkHttpRequestor.getInstance().post(MessageType.DoctorOrDeptSearch, request, callback);
    }

    /**
     * 快速询问
     *
     * @param tagMsg
     * @param callback
     */
    public static void getRapidInquiry(String tagMsg, ResultCallback<RapidInquiryDocResponse> callback) {
        RapidInquiryDocRequest request = new RapidInquiryDocRequest();
        // The tag message goes into the question-tag field of the inquiry request.
        request.setQuestionTagMsg(tagMsg);
        OkHttpRequestor.getInstance().post(MessageType.RapidInquiry, request, callback);
    }

    /**
     * 保存处方要求
     *
     * @param request
     * @param callback
     */
    public static void getSaveRecipeRqm(SaveRecipeRqmRequest request, ResultCallback<ResponseMessage> callback) {
        // The recipe requirement request is built by the caller and posted unchanged.
        OkHttpRequestor.getInstance().post(MessageType.SaveRecipeRqm, request, callback);
    }

    /**
     * 一键再次购买
     *
     * @param orderNo
     * @param callback
     */
    public static void getOrderBuyAgain(Long orderNo, final ResultCallback<BuyAgainResponse> callback) {
        BuyAgainRequest request = new BuyAgainRequest();
        // Only the order number is sent; the items to buy again come back in BuyAgainResponse.
        request.setOrderNo(orderNo);
        OkHttpRequestor.getInstance().post(MessageType.BuyAgain, request, callback);
    }

    /**
     * 上传用户设备信息
     */
    public static void getUploadUserRequipmentInfo(String phoneModel,String sysVersion,String imei,
                                                   String versionName,ResultCallback<ResponseMessage> callback){
        UserRequipmentInfoRequest request=new UserRequipmentInfoRequest();
        request.setPhoneModel(phoneModel);
        // The imei argument goes to setIMEI, and all four device values are sent as given.
        request.setIMEI(imei);
        request.setSysVersion(sysVersion);
        request.setVersionName(versionName);
        OkHttpRequestor.getInstance().post(MessageType.UpdateUserRequipmentInfo, request, callback);
    }
}
