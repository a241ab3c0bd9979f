/*
 * Defines the fixed catalogue of client message kinds, each constant bundling four values: a
 * response class, a request class, a flag saying whether the caller must be logged in, and a
 * Chinese memo. Each constant's constructor stores these values once when the enum class is
 * initialized, and the getters read them back, so code holding a constant can find the classes for
 * that kind of message and check its login flag. Request and response classes are not unique to
 * one constant: AddAddress and ModifyAddress both take AddOrModifyRequest, and ProductList,
 * ProductSearch and ActityProducts all answer with ProductListResponse. So the constant, not the
 * class, identifies the message. The setters write to fields of the shared constants, so any
 * change is seen by every holder of that constant for the rest of the run.
 */
package com.valrivio.app.entity.message.client.suport;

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
import com.valrivio.app.entity.message.client.misc.GetPageUrlRequest;
import com.valrivio.app.entity.message.client.misc.GetPageUrlResponse;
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
import com.valrivio.app.entity.message.client.product.ProductAutoCompleteRequest;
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
import com.valrivio.app.entity.message.client.product.ProductHotSingleListResponse;
import com.valrivio.app.entity.message.client.product.ProductImgDetailResponse;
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
import com.valrivio.app.entity.message.client.upload.UserRequipmentInfoRequest;
import com.valrivio.app.entity.message.client.user.CaptchaSendRequest;
import com.valrivio.app.entity.message.client.user.CommonResponse;
import com.valrivio.app.entity.message.client.user.CouponsResponse;
import com.valrivio.app.entity.message.client.user.CreateFeedbackReqest;
import com.valrivio.app.entity.message.client.user.ForgotPwdRequest;
import com.valrivio.app.entity.message.client.user.GetPwdQuestionRequest;
import com.valrivio.app.entity.message.client.user.GetPwdQuestionResponse;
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
import com.valrivio.app.entity.message.vo.AddOrderInfoScorRequest;
import com.valrivio.app.entity.message.vo.AddProductCommentRequest;
import com.valrivio.app.entity.message.vo.BackOrderRequest;
import com.valrivio.app.entity.message.vo.CancelOrderRequest;
import com.valrivio.app.entity.message.vo.ConfirmOrderRequest;
import com.valrivio.app.entity.message.vo.GoPayOrderRequest;
import com.valrivio.app.entity.message.vo.GoPayResponse;
import com.valrivio.app.entity.message.vo.GoProductCommentRequest;
import com.valrivio.app.entity.message.vo.GoProductCommentResponse;
import com.valrivio.app.entity.message.vo.OrderInfoDetailRequest;
import com.valrivio.app.entity.message.vo.OrderInfoDetailResponse;

/**
 * 消息类型
 */
public enum MessageType {

	// 全部消息
	
	/**
	 * 登录
	 */
	Login(LoginResponse.class, LoginRequest.class,false,"登录"),
	/**
	 * 注册
	 */
	Regist(ResponseMessage.class, RegistRequest.class, false, "注册"),
	/**
	 * 修改密码
	 */
	ModifyPassWord(ResponseMessage.class, ModifyPwdRequest.class,false,"修改密码"),
	/**
	 * 忘记密码重置
	 */
	ForgotPassWord(ResponseMessage.class, ForgotPwdRequest.class,false,"忘记密码"),
	
	/**
	 * 获取用户的基本信息
	 */
	UserInfo(UserInfoResponse.class, RequestMessage.class,true,"获得用户信息"),
	/**
	 * 发送手机验证码
	 */
	SendCaptchaSMS(ResponseMessage.class, CaptchaSendRequest.class,false,"发送手机验证码"),
	
	/**
	 * 空中药房-热点-产品分类列表
	 */
	ProductCatalogOutline(ProductCatalogOutlineResponse.class, ProductCatalogRequest.class,false,"空中药房-热点-产品分类列表"),
	/**
	 * 产品分类列表
	 */
	ProductCatalog(ProductCatalogResponse.class, ProductCatalogRequest.class,false,"产品分类列表"),
	/**
	 * 产品列表 
	 */
	ProductList(ProductListResponse.class, ProductListRequest.class,false,"产品列表"),
	/**
	 * 产品详情 
	 */
	ProductDetail(ProductDetailResponse.class, ProductDetailRequest.class,false,"产品详情"),
	/**
	 * 产品图文详情
	 */
	ProductImgDetail(ProductImgDetailResponse.class, ProductDetailRequest.class,false,"产品图文详情"),
	/**
	 * 产品搜索
	 */
	ProductSearch(ProductListResponse.class, ProductSearchRequest.class,false,"产品全文检索"),

	/**
	 * 店铺搜索
	 */
	StoreSearch(StoreSearchResponse.class, StoreSearchRequest.class,false,"店铺搜索"),

	/**
	 * 自动补充
	 */
	ProductAutoComplete(ProductAutoCompleteResponse.class, ProductAutoCompleteRequest.class,false,"产品关键字自动补充"),

	/**
	 * 产品评论
	 */
	ProductComment(ProductCommentResponse.class, ProductCommentRequest.class,false,"产品评论"),
	/**
	 * 热门标签 
	 */
	HotLableList(HotLabelListResponse.class, RequestMessage.class,false,"热门标签"),
	/**
	 * 添加到购物车
	 */
	AddShoppingCart(ResponseMessage.class, AddShoppingCartRequest.class,true,"加入购物车"),
	/**
	 * 我的购物车产品列表
	 */
	ShoppingCartList(ShoppingCartResponse.class, ShoppingCartRequest.class,true,"我的购物车"),
	/**
	 * 删除购物车中产品
	 */
	DelShoppingCart(ResponseMessage.class, DelShoppingCartRequest.class,true,"删除购物车"),
	/**
	 * 修改购物车中产品数量
	 */
	ModifyCountForCart(ResponseMessage.class, ModifyCountRequest.class,true,"修改购物车商品数量"),
	/**
	 * 购物车今日最受欢迎
	 */
	MostPopularForCart(MostPopularResponse.class, RequestMessage.class,false,"购物车今日最受欢迎"),
	/**
	 * 购物车可能你想要
	 */
	SupposeLikeForCart(SupposeLikeResponse.class, RequestMessage.class,false,"购物车可能你想要"),
	/**
	 * 生成订单和支付单
	 */
	CreateOrder(CreateOrderResponse.class, CreateOrderRequest.class,true,"购物车结算"),

	/**
	 * 确认支付并拼装支付消息串
	 */
	AssemblePayInfo(AssemblePayInfoResponse.class, AssemblePayInfoRequest.class,true,"确认支付并拼装支付消息串"),
	/**
	 * 新增收货地址
	 */
	AddAddress(ResponseMessage.class, AddOrModifyRequest.class,true,"新增收货地址"),
	/**
	 * 删除收货地址
	 */
	DelAddress(ResponseMessage.class, DeleteAddressRequest.class,true,"删除收货地址"),
	/**
	 * 修改收货地址
	 */
	ModifyAddress(ResponseMessage.class, AddOrModifyRequest.class,true,"修改收货地址"),
	/**
	 * 查询收货地址列表
	 */
	FindAddressList(AddressListResponse.class, AddressListRequest.class,true,"收货地址列表"),

	/**
	 * 配送方式（运费）:获取配送、包邮等促销活动信息
	 */
	FindPromotionInfo(FreightResponse.class, FreightRequest.class,true,"配送方式（运费）"),

	/**
	 * 获取订单可用优惠券
	 */
	FindOrderCoupons(OrderCouponsResponse.class, OrderCouponsRequest.class,true,"获取订单可用优惠券"),

	/**
	 * 获取订单可用优惠券-支持新增商品
	 */
	FindOrderCoupons2(OrderCouponsResponse.class, OrderCouponsRequest.class,true,"获取订单可用优惠券-新增商品"),

	/**
	 * 获取用户优惠券列表
	 */
	FindUserCoupons(CouponsResponse.class, UserCouponsRequest.class,true,"用户优惠券列表"),

	/**
	 * 加入收藏
	 */
	AddFavorite(ResponseMessage.class, AddFavoriteRequest.class,true,"加入收藏"),
	/**
	 * 我的收藏列表
	 */
	FavoriteList(FavoriteListResponse.class, FavoriteListRequest.class,true,"我的收藏"),
	/**
	 * 删除收藏
	 */
	DelFavorite(ResponseMessage.class, DelFavoriteRequest.class,true,"删除收藏"),

	/**
	 * 获取药企店铺信息
	 */
	StoreInfo(StoreInfoResponse.class, StoreInfoRequest.class,false,"药企店铺信息"),

	/**
	 * 关注店铺
	 */
	AddAttention(ResponseMessage.class, AttentionRequest.class,true,"关注药企店铺"),
	/**
	 * 关注的店铺列表
	 */
	AttentionList(AttentionListResponse.class, AttentionListRequest.class,true,"关注的店铺列表"),
	/**
	 * 取消关注店铺
	 */
	DelAttention(ResponseMessage.class, AttentionRequest.class,true,"取消关注药企店铺"),
	/**
	 * 店铺优惠券列表
	 */
	FindStoreCoupons(CouponsResponse.class, FindStoreCouponsRequest.class,false,"店铺优惠券列表"),

	/**
	 * 用户领取优惠券
	 */
	ObtainCoupon(ResponseMessage.class, ObtainCouponRequest.class,true,"用户领取优惠券"),
	
	/**
	 * 专家版店铺内搜索
	 */
	SearchInMyStore(MyStoreSearchResultResponse.class, MyStoreSearchRequest.class,true,"专家版店铺内搜索"),
	
	/**
	 * 获取促销汇活动列表
	 */
	PromotionList(PromotionListResponse.class, RequestMessage.class,false,"获取促销汇活动列表"),
	
	/**
	 * 根据活动类型获取商品列表
	 */
	ActityProducts(ProductListResponse.class, ActivityRequest.class,false,"根据活动类型获取商品列表"),
	
	/**
	 * 获取广告位列表-新接口
	 */
	GetAdInfos(GetAdInfoResponse.class, GetAdInfoRequest.class,false,"获取广告位列表-新接口"),

	/**
	 * 发现-文章栏目
	 */
	FindArticleCatalogs(ArticleCatalogsResponse.class, RequestMessage.class,false,"发现-文章栏目"),

	/**
	 * 发现-修改订阅栏目
	 */
	ModifySubscribe(ResponseMessage.class, ModifySubscribeRequest.class,false,"发现-修改订阅栏目"),

	/**
	 * 发现-文章内容列表
	 */
	FindArticleList(ArticleListResponse.class, ArticleListRequest.class,false,"发现-文章内容列表"),
	
	/**
	 * 空中药房-健康热卖类
	 */
	ProductHotCatalog(ProductHotCatalogResponse.class,ProductHotCatalogRequest.class,false,"空中药房-健康热卖类"),
	
	/**
	 * 空中药房-热销单品
	 */
	ProductHotSingle(ProductHotSingleListResponse.class,RequestMessage.class,false,"空中药房-热销单品"),
	
	/**
	 * 空中药房-健康热卖类-产品列表
	 */
	HotCatalogProductList(HotCatalogProductListResponse.class,HotCatalogProductListRequest.class,false,"空中药房-健康热卖类-产品列表"),
	
	/**
	 * 空中药房-药品精选
	 */
	GoodProductList(GoodProductListResponse.class,GoodProductListRequest.class,false,"空中药房-药品精选"),
	
	/**
	 * 消息盒子
	 */
	FindUserMessage(FindUserMessageResponse.class, FindUserMessageRequest.class,true,"消息盒子"),
	
	/**
	 * 消息盒子-消息数和首条消息
	 */
	FindUserMessageCount(FindUserMessageCountResponse.class, RequestMessage.class,true,"消息盒子-消息数和首条消息"),
	
	/**
	 * 消息盒子-标记消息已读
	 */
	MakeUserMessageRead(ResponseMessage.class, MakeUserMessageReadRequest.class,true,"消息盒子-标记消息已读"),
	
	/**
	 * 我的订单-订单列表
	 */
	FindUserOrder(FindUserOrderResponse.class, FindUserOrderRequest.class,true,"我的订单-订单列表"),
	
	/**
	 * 我的订单-订单详情
	 */
	OrderInfoDetail(OrderInfoDetailResponse.class, OrderInfoDetailRequest.class,true,"我的订单-订单详情"),
	
	/**
	 * 我的订单-去付款
	 */
	GoPayOrder(GoPayResponse.class, GoPayOrderRequest.class,true,"我的订单-去付款"),
	
	/**
	 * 我的订单-取消订单(待支付订单)
	 */
	CancelOrder(ResponseMessage.class, CancelOrderRequest.class,true,"我的订单-取消订单(待支付订单)"),
	
	/**
	 * 我的订单-取消订单(待发货订单)
	 */
	CancelUndeliverOrder(ResponseMessage.class, CancelOrderRequest.class,true,"我的订单-取消订单(待发货订单)"),
	
	/**
	 * 我的订单-确认收货
	 */
	ConfirmOrder(ResponseMessage.class, ConfirmOrderRequest.class,true,"我的订单-确认收货"),
	
	/**
	 * 我的订单-评价页面
	 */
	GoProductComment(GoProductCommentResponse.class, GoProductCommentRequest.class,true,"我的订单-评价页面"),
	
	/**
	 * 我的订单-评价页面-添加物流评分
	 */
	AddOrderInfoScore(ResponseMessage.class, AddOrderInfoScorRequest.class,true,"我的订单-评价页面-添加物流评分"),
	
	/**
	 * 我的订单-评价页面-添加产品评价
	 */
	AddProductComment(ResponseMessage.class, AddProductCommentRequest.class,true,"我的订单-评价页面-添加产品评价"),
	
	/**
	 * 我的订单-退单
	 */
	BackOrder(ResponseMessage.class, BackOrderRequest.class,true,"我的订单-退单"),
	
	/**
	 * 余额支付
	 */
	BalancePay(ResponseMessage.class, PayRequest.class,true,"余额支付"),
	/**
	 * 获取app应用外页面地址
	 */
	GetPageUrl(GetPageUrlResponse.class, GetPageUrlRequest.class,true,"获取app应用外页面地址"),
	
	/**
	 * 物流查询
	 */
	LogisticsQuery(LogisticsQueryResponse.class, LogisticsQueryRequest.class,false,"物流查询"),
	
	/**
	 * 设置提现密码
	 */
	SetWithdrawPwd(ResponseMessage.class, SetWithdrawPwdRequest.class,true,"设置提现密码"),
	
	/**
	 * 修改提现密码
	 */
	ModifyWithdrawPwd(ResponseMessage.class, ModifyWithdrawPwdRequest.class,true,"修改提现密码"),
	
	/**
	 * 获取密码问题
	 */
	GetPwdQuestion(GetPwdQuestionResponse.class, GetPwdQuestionRequest.class,true,"获取密码问题"),
	
	/**
	 * 验证密保问题
	 */
	ValidateQuestion(ResponseMessage.class, ValidateQuestionRequest.class,true,"验证密保问题"),

	/**
	 * 买家扫卖家推荐用药二维码，自动加入购物车（扫处方）
	 */
	ScanByRecommend(ResponseMessage.class, ScanByRecommendRequest.class,true,"买家扫卖家推荐用药二维码，自动加入购物车（扫处方）"),
	
	/**
	 * 买家扫物品条形码，返回商品编号（扫物品）
	 */
	ScanByBarCode(ScanByBarCodeResponse.class, ScanByBarCodeRequest.class,false,"买家扫物品条形码，返回商品编号（扫物品）"),
	
	/**
	 * 修改头像
	 */
	UpdateUserImage(ResponseMessage.class, UserImageUpdateReqest.class,false,"修改头像"),
	/**
	 * 留言
	 */
	CreateFeedback(ResponseMessage.class, CreateFeedbackReqest.class,true,"留言"),
	/**
	 * 积分日志
	 */
	FindPointLogList(BuyerPointLogResponse.class, PageRequest.class,true,"积分日志"),

	/**
	 * 卖家版-提现记录
	 */
	GetWithdrawList(GetUserWithdrawListResponse.class, GetUserWithdrawListRequest.class,true,"卖家版-提现记录"),
	
	/**
	 * 卖家版-提现
	 */
	Withdraw(ResponseMessage.class, UserWithdrawRequest.class,true,"卖家版-提现"),
	
	/**
	 * 记录用户的提现账号
	 */
	RecordWithdrawAccount(ResponseMessage.class, RecordWithdrawAccountRequest.class,true,"记录用户的提现账号"),
	
	/**
	 * 获取用户的历史提现账号
	 */
	GetHisWithdrawAccount(GetHisWithdrawAccountResponse.class, GetHisWithdrawAccountRequest.class,true,"获取用户的历史提现账号"),
	
	/**
	 * 卖家版-提现详情
	 */
	GetWithDrawDetail(GetWithDrawDetailResponse.class, GetWithDrawDetailRequest.class,true,"卖家版-提现详情"),
	
	/**
	 * 获取服务器地址
	 */
	GetImgServerAddress(GetImgServerAddressResponse.class,RequestMessage.class,false,"获取服务器地址"),
	
	/**
	 * 验证提现密码
	 */
	ValidWithdrawPwd(ResponseMessage.class,ValidWithdrawPwdRequest.class,true,"验证提现密码"),
	
	/**
	 * 查询已绑定的银行卡列表
	 */
	SellerBankCardList(BankCardListResponse.class,RequestMessage.class,true,"查询已绑定的银行卡列表"),
	
	/**
	 * 绑定银行卡(用于提现)
	 */
	BindBankCard(ResponseMessage.class,BindBankCardRequest.class,true,"绑定银行卡(用于提现)"),
	
	/**
	 * 删除绑定的银行卡
	 */
	DeleteBankCard(ResponseMessage.class,DeleteBankCardRequest.class,true,"删除绑定的银行卡"),
	
	/**
	 * 客户端检查是否有新版本
	 */
	CheckAppVersion(CheckAppVersionResponse.class,CheckAppVersionRequest.class,false,"客户端检查是否有新版本"),
	
	/**
	 * 获取分享内容
	 */
	GetShareContent(GetShareContentResponse.class, GetShareContentRequest.class,false,"获取分享内容"),
	
	/**
	 * 获取当前时间需要推送的公告
	 */
	GetNewSystemNotice(GetNewSystemNoticeResponse.class, RequestMessage.class,false,"获取当前时间需要推送的公告"),
	
	/**
	 * 专家版获取认证信息
	 */
	GetSellerQualification(GetSellerQualificationResponse.class, GetSellerQualificationRequest.class,true,"专家版获取认证信息"),

	/**
	 * 修改个人资料
	 */
	UpdateBuyerInfo(ResponseMessage.class, UpdateBuyerInfoRequest.class,true,"修改个人资料"),

	/**
	 * 获取处方清单列表
	 */
	GetRecipeManifest(GetRecipeManifestResponse.class, RequestMessage.class,true,"获取处方清单列表"),
	/**
	 * 删除处方
	 */
	DelRecipeManifest(ResponseMessage.class, DelRecipeManifestRequest.class, true, "删除处方"),
	/**
	 * 修改处方状态
	 */
	ModifyRecipeStatus(ResponseMessage.class, ModifyRecipeStatusRequest.class,true,"修改处方状态"),
	/**
	 * 获取处方产品列表
	 */
	RecipeProductList(RecipeProductListResponse.class, RecipeProductListRequest.class,true,"获取处方产品列表"),
	
	/**
	 * 获取商品详情优惠活动
	 */
	ProductPromotion(ProductPromotionResponse.class, ProductPromotionRequest.class,false,"获取商品详情优惠活动"),
	
	/**
	 * 组合套餐购买
	 */
	ProductComboCard(ShoppingCartResponse.class, ProductComboCardRequest.class,true,"组合套餐购买"),
	/**
	 * 查询用户已绑定手机号的第三方登录账号列表
	 */
	QueryUserThirdAccList(QueryUserThirdAccListResponse.class, RequestMessage.class, true, "查询用户已绑定手机号的第三方登录账号列表"),
	/**
	 * 查询手机号码是否被同类型第三方登录帐户绑定
	 */
	QueryMobileBoundStatus(MobileBoundStatusResponse.class, MobileBoundStatusRequest.class, true, "查询手机号码是否被同类型第三方登录帐户绑定"),	
	/**
	 * 查询手机用户是否存在
	 */
	QueryMobileBind(CommonResponse.class, QueryMobileBindRequest.class, true, "查询手机用户是否存在"),	
	/**
	 * 第三方登录帐号绑定手机号码
	 */
	ThirdAccountBindMobile(ResponseMessage.class, ThirdAccountBindMobileRequest.class, true, "第三方登录帐号绑定手机号码"),	
	/**
	 * 手机号码主动绑定第三方登录帐号
	 */
	MobileAccBindThirdAcc(ResponseMessage.class, MobileAccBindThirdAccRequest.class, true, "手机号码主动绑定第三方登录帐号"),	
	/**
	 * 获取医生科室列表
	 */
	DoctorDeptList(DoctorDeptResponse.class, RequestMessage.class, false, "获取医生科室列表"),	
	/**
	 * 获取科室下医生列表
	 */
	GetDoctorByDeptName(DoctorDeptResponse.class, RequestMessage.class, false, "获取科室下医生列表"),	
	/**
	 * 买家版-获取关注医生或顾问列表
	 */
	QueryAttentionList(DoctorDeptResponse.class, RequestMessage.class, true, "买家版-获取关注医生或顾问列表"),	
	/**
	 * 买家版-获取医生或顾问信息详情
	 */
	GetDoctorDetail(DoctorDetailResponse.class, DoctorDetailRequest.class, false, "买家版-获取医生或顾问信息详情"),	
	/**
	 * 获取TIM用户Sig
	 */
	GetTimUserSig(ResponseMessage.class, RequestMessage.class, true, "获取TIM用户Sig"),	
	/**
	 * 买家版-快速问诊，获取医生标签列表
	 */
	GetUserTag(UserTagResponse.class, RequestMessage.class, false, "买家版-快速问诊，获取医生标签列表"),	
	/**
	 * 买家版-医生或科室搜索
	 */
	DoctorOrDeptSearch(DoctorDeptResponse.class, ProductSearchRequest.class, false, "买家版-医生或科室搜索"),	
	/**
	 * 上传用户设备信息
	 */
	UpdateUserRequipmentInfo(ResponseMessage.class, UserRequipmentInfoRequest.class, true, "上传用户设备信息"),
	/**
	 * 快速问诊
	 */
	RapidInquiry(RapidInquiryDocResponse.class, RapidInquiryDocRequest.class, true, "快速问诊"),
	/**
	 * 处方登记
	 */
	SaveRecipeRqm(ResponseMessage.class, SaveRecipeRqmRequest.class, true, "处方需求登记"),
	/**
	 * 再次购买
	 */
	BuyAgain(BuyAgainResponse.class, BuyAgainRequest.class, true, "再次购买"),
	/**
	 * The lone semicolon closes the constant list. Java needs it here because fields, a
	 * constructor and methods follow, and it makes the trailing comma after BuyAgain legal. A new
	 * constant goes above this line with the same four arguments in the same order: response
	 * class, request class, login flag, memo. Declaration order fixes ordinal() and the order of
	 * values(), so inserting a constant in the middle shifts the ordinal of every constant after
	 * it. valueOf matches the exact, case-sensitive constant name as written, such as HotLableList
	 * or ActityProducts.
	 */
	;

	/**
	 * Class of the reply for this message kind, bounded to ResponseMessage and its subclasses so
	 * that passing an unrelated class fails at compile time. Constants that pass ResponseMessage
	 * itself include Regist, DelAddress, BalancePay and GetTimUserSig. Other reply classes are
	 * shared: ProductComboCard reuses ShoppingCartResponse, and DoctorDeptList,
	 * GetDoctorByDeptName, QueryAttentionList and DoctorOrDeptSearch all use DoctorDeptResponse.
	 */
	private Class<? extends ResponseMessage> respType;
	/**
	 * Class of the incoming request, bounded to RequestMessage. Constants such as UserInfo,
	 * HotLableList, PromotionList, GetDoctorByDeptName and GetTimUserSig pass RequestMessage
	 * itself. One class may serve several constants: AttentionRequest is used by both AddAttention
	 * and DelAttention, CancelOrderRequest by CancelOrder and CancelUndeliverOrder, and
	 * ProductSearchRequest by ProductSearch and DoctorOrDeptSearch.
	 */
	private Class<? extends RequestMessage> reqType;
	/**
	 * True when the message kind is meant for a logged-in user. Login, Regist, ForgotPassWord and
	 * SendCaptchaSMS pass false, as do browsing calls like ProductList and StoreInfo. Cart,
	 * address, order, withdraw and recipe messages pass true. UpdateUserImage and ModifySubscribe
	 * pass false, so the flag has to be read per constant rather than inferred from what the name
	 * suggests.
	 */
	private boolean needLogin;
	/**
	 * Human-readable Chinese description, given as the fourth constructor argument. It is an
	 * independent string, not taken from the Javadoc above each constant, and it can differ from
	 * that Javadoc. For example, CreateOrder's memo names cart checkout while its Javadoc speaks
	 * of generating orders and payment bills, and SaveRecipeRqm's memo is longer than its Javadoc
	 * title.
	 */
	private String memo;

	/**
	 * Enum constructors are implicitly private and run exactly once per constant, in declaration
	 * order, while the enum class is being initialized. No code elsewhere can create further
	 * instances. No argument is checked, so a null class or memo would be stored as given; every
	 * constant above passes non-null values. The third parameter is named isNeedLogin, but it is
	 * stored in the needLogin field that isNeedLogin() returns.
	 */
	MessageType(Class<? extends ResponseMessage> respType,
			Class<? extends RequestMessage> reqType, boolean isNeedLogin,
			String memo) {
		// These assignments only copy the arguments. Because none of the four fields is final,
		// these are starting values that the setters below may replace later.
		this.respType = respType;
		this.reqType = reqType;
		this.needLogin = isNeedLogin;
		this.memo = memo;
	}

	/**
	 * Returns the class token for this kind's reply, not an instance; creating the response object
	 * is up to the caller. For Login it yields LoginResponse, and for Regist it yields the base
	 * ResponseMessage.
	 */
	public Class<? extends ResponseMessage> getRespType() {
		return respType;
	}

	/**
	 * Replaces the reply class on the constant itself. Each enum constant is a single shared
	 * object, so every caller that reads this constant afterwards sees the new class. Nothing here
	 * synchronizes, so a write on one thread needs some other happens-before edge to be visible on
	 * another. The bound still limits the argument to ResponseMessage subclasses, and null is
	 * accepted.
	 */
	public void setRespType(Class<? extends ResponseMessage> respType) {
		this.respType = respType;
	}

	/**
	 * Returns the request class token. ProductImgDetail and ProductDetail both yield
	 * ProductDetailRequest, so the result alone does not reveal which constant it came from.
	 */
	public Class<? extends RequestMessage> getReqType() {
		return reqType;
	}

	/**
	 * Replaces the request class on the shared constant, with the same global visibility as
	 * setRespType. The argument must be a RequestMessage subclass or null.
	 */
	public void setReqType(Class<? extends RequestMessage> reqType) {
		this.reqType = reqType;
	}

	/**
	 * Reports the login requirement stored by the constructor or by the latest setNeedLogin call.
	 * For example, Login returns false and UserInfo returns true unless a setter has changed them.
	 */
	public boolean isNeedLogin() {
		return needLogin;
	}

	/**
	 * Changes the login requirement for this constant everywhere it is read, since the flag lives
	 * on the shared enum instance rather than on any single request.
	 */
	public void setNeedLogin(boolean needLogin) {
		this.needLogin = needLogin;
	}

	/**
	 * Returns the memo text held on the constant: the fourth constructor argument, or the value
	 * from the latest setMemo call.
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * Overwrites the description on the shared constant; any string, including null, is accepted
	 * and returned by later getMemo calls.
	 */
	public void setMemo(String memo) {
		this.memo = memo;
	}

}
