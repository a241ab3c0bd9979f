/*
 * Shows one store's page: a header with logo, name, fan count, follow button and a horizontal
 * coupon strip, above a two-column product grid with pull-to-refresh, load-more and three sort
 * buttons. The store id from the launching Intent is sent with every ApiClient call here, and
 * after a 200 ms delay the store details, coupons and first product page are requested together.
 * The fields pageIndex, sortProperty and sortType hold the current listing query, and each
 * refresh, load-more or sort click rewrites them before calling getStoreMedicineList. isFollow and
 * fansTotal come from the details reply and are then adjusted locally after follow or unfollow
 * requests succeed.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benz.common.InjectUtils;
import com.benz.common.adapter.ViewHolder;
import com.benz.common.adapter.recyclerview.RcvAdapterWrapper;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.tasks.Tasks;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.ViewUtils;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.AttentionType;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.CatalogType;
import com.valrivio.app.entity.enums.ObtainType;
import com.valrivio.app.entity.enums.ProductSortField;
import com.valrivio.app.entity.enums.ShareType;
import com.valrivio.app.entity.enums.StoreQueryType;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.product.ProductListResponse;
import com.valrivio.app.entity.message.client.share.GetShareContentResponse;
import com.valrivio.app.entity.message.client.store.StoreInfoResponse;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.message.client.user.CouponsResponse;
import com.valrivio.app.entity.message.vo.CouponVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.StoreVo;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.adapter.ProductGridReAdapter;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.views.ImageTextButton;
import com.valrivio.app.ui.views.image.CircleImageView;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.umengshare.UmengShare;
import com.valrivio.app.utils.DialogUtil;
import com.valrivio.app.utils.Utils;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：    店铺页面
 **/
public class StoreActivity extends BaseActivity {

    @ViewInject(R.id.tvStoreName)
    private TextView tvStoreName;//店铺名称
    @ViewInject(R.id.tvStoreFans)
    private TextView tvStoreFans;//店铺粉丝数量
    @ViewInject(R.id.ivFollow)
    private ImageView ivFollow;//关注按钮
    @ViewInject(R.id.tvFollow)
    private TextView tvFollow;//是否关注按钮
    @ViewInject(R.id.ivStoreLogo)
    private CircleImageView ivStoreLogo;//店铺Logo
    @ViewInject(R.id.rcvCompons)
    private RecyclerView rcvCompons; //优惠券
    @ViewInject(R.id.btPeople)
    private ImageTextButton btPeople; //人气按钮
    @ViewInject(R.id.btPrice)
    private ImageTextButton btPrice; //价格按钮
    @ViewInject(R.id.btSales)
    private ImageTextButton btSales; //销量按钮
    @ViewInject(R.id.btFollow)
    private RelativeLayout btFollow;//关注
    /**
     * Grid adapter for product rows, created empty in initListHelper and handed to
     * mRecyclerViewHelper; item clicks read products back from it by position.
     */
    private BaseQuickAdapter<ProductVo, BaseViewHolder> mCommonAdapter;//店铺大药房列表数据适配器
    /**
     * Rebuilt each time a coupon reply brings a non-empty list.
     */
    private RcvAdapterWrapper<CouponVo> mCouponsAdapter; //优惠券数据适配器
    /**
     * Wraps the swipe layout, grid and header; list callbacks report completion and data to it,
     * and sort clicks are ignored while it reports a refresh.
     */
    private RecyclerViewHelper mRecyclerViewHelper;
    /**
     * Null until the details reply arrives; search, introduction, contact and unfollow all return
     * early while it is null.
     */
    private StoreVo storeVo;//店铺信息
    /**
     * Starts false and is replaced by the server's attention flag; the follow click uses it to
     * choose between addFollow and cancelFollow.
     */
    private boolean isFollow; // 是否被关注
    /**
     * Fan count shown in the header, changed by one locally after a successful follow or unfollow
     * instead of being fetched again.
     */
    private int fansTotal;
    /**
     * 1-based listing page: reset to 1 on refresh and sort changes, incremented on load-more and
     * stepped back when a request fails.
     */
    private int pageIndex = 1; //起始分页
    /**
     * Reused by refresh and load-more so later pages keep the chosen order; FavoriteTotal matches
     * the 人气 button, which starts selected.
     */
    private ProductSortField sortProperty = ProductSortField.FavoriteTotal;// 药品排序类型，
    private Bool sortType = Bool.FALSE; // 默认按指定属性逆序
    private Long storeId;//店铺ID
    /**
     * Created on the first successful share reply and reused for later shares.
     */
    private UmengShare umengShare; //友盟分享

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return null;
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected void initViewsAndEvents() {
        // getLongExtra gives 0 when the extra is absent and the value is boxed into the Long
        // field, so storeId is never null; a 0 id makes the delayed startup send nothing.
        storeId = getIntent().getLongExtra("StoreId", 0);
        initListHelper(this);
    }

    /**
     * Builds the product grid with the store header as its first row, wires refresh, load-more and
     * item clicks, sets the starting sort buttons, then schedules the first loads.
     */
    private void initListHelper(final Context context) {
        mCommonAdapter = new ProductGridReAdapter(R.layout.activity_store_product_grid_item, new ArrayList<ProductVo>());
        View header = ViewUtils.inflateView(this, R.layout.activity_store_header);
        // The header is inflated on its own and passed to InjectUtils.inject with this activity,
        // so the annotated header fields can be bound before the sort buttons below are used.
        InjectUtils.inject(this, header);
        SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        mRecyclerViewHelper = RecyclerViewHelper.init(context).setSwipeToLoadLayout(swipeToLoadLayout).
                setLayoutManager(new GridLayoutManager(context, 2)).setRecyclerView(recyclerView).setCommonAdapter(mCommonAdapter).
                setHeaderView(header).setEnableDivider(true).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 with whatever sort is current.
                pageIndex = 1;
                getStoreMedicineList(sortProperty, sortType);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page in the same order; if it fails, onFailure steps
                // pageIndex back so the next attempt asks for the same page.
                pageIndex += 1;
                getStoreMedicineList(sortProperty, sortType);
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(StoreActivity.this, MedicineDetailsActivity.class);
                // The whole ProductVo is sent under the ProductCode key, cast to Serializable.
                intent.putExtra("ProductCode", (Serializable) mCommonAdapter.getItem(position));
                startActivity(intent);
            }
        }).setComplete();

        //人气
        btPeople.setText("人气");
        // All three buttons start with the same direction, and only 人气 is selected, matching the
        // default sortProperty.
        btPeople.setSortType(Bool.FALSE);
        btPeople.setIsSelected(true);
        //价格
        btPrice.setText("价格");
        btPrice.setSortType(Bool.FALSE);
        btPrice.setIsSelected(false);
        //销量
        btSales.setText("销量");
        btSales.setSortType(Bool.FALSE);
        btSales.setIsSelected(false);
        // The first loads run 200 ms later; only the product list shows the wait dialog, and its
        // reply, success or failure, dismisses it.
        Tasks.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (storeId.longValue() != 0L) {
                    getStoreMedicineDetails(); //获取店铺信息
                    getFindStoreCoupons(storeId);//获取优惠券列表
                    showWaitDialog();
                    getStoreMedicineList(sortProperty, sortType);
                }
            }
        }, 200);
    }

    @OnClick({R.id.btFollow, //关注
            R.id.btPrice, //价格
            R.id.btSales, //销量
            R.id.btMedicineCatelog,  //分类页
            R.id.btStoreIntroduce, //店铺介绍
            R.id.btStoreContact, //联系店铺
            R.id.llSearch, //搜索
            R.id.rlShare, //分享
            R.id.btPeople}) //人气
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btFollow: //关注
                // Guests go to login; for a logged-in user isFollow decides, and before the
                // details reply it is still false, so a tap calls addFollow.
                if (UserInfo.getInstance().isLogin()) {
                    if (isFollow) {
                        cancelFollow();
                    } else {
                        addFollow();
                    }
                } else {//未登录
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.llSearch://搜索
                // Search needs the seller number from the details reply, so the tap does nothing
                // until storeVo is loaded.
                if (storeVo == null) return;
                Intent intent = new Intent(this, SearchInStoreActivity.class);
                intent.putExtra("SellerNo", storeVo.getSellerNo());
                startActivity(intent);
                break;
            case R.id.btPrice: //价格
                // A sort click is dropped while a refresh is running, so a pull-to-refresh and a
                // new sort are never in flight from here at once.
                if (mRecyclerViewHelper.isRefreshing()) {
                    return;
                }
                btPeople.setIsSelected(false);
                btSales.setIsSelected(false);
                btPrice.setIsSelected(true);
                // A new sort restarts paging at 1; the direction is whatever the price button
                // reports at click time.
                pageIndex = 1;
                sortProperty = ProductSortField.SalesPrice;
                sortType = btPrice.getSortType();
                showWaitDialog();
                getStoreMedicineList(sortProperty, sortType);
                break;
            case R.id.btSales://销量
                if (mRecyclerViewHelper.isRefreshing()) {
                    return;
                }

                btPeople.setIsSelected(false);
                btSales.setIsSelected(true);
                btPrice.setIsSelected(false);
                pageIndex = 1;
                sortProperty = ProductSortField.SalesTotal;
                sortType = btSales.getSortType();
                showWaitDialog();
                getStoreMedicineList(sortProperty, sortType);
                break;
            case R.id.btMedicineCatelog: //分类页
                // The category page receives the store id and the enum constant names as strings.
                intent = new Intent(this, HealthCategoryActivity.class);
                intent.putExtra("StoreId", storeId);
                intent.putExtra("StoreQueryType", StoreQueryType.Store.name());
                intent.putExtra("CatalogType", CatalogType.ProductCatalog.name());
                startActivity(intent);
                break;
            case R.id.btStoreIntroduce://店铺介绍
                if (storeVo == null) return;
                intent = new Intent(this, StoreDetailsActivity.class);
                // Passes the loaded StoreVo and the current follow state; StoreDetailsActivity
                // reads the StoreVo extra under the same key.
                intent.putExtra("StoreVo", storeVo);
                intent.putExtra("isFollow", isFollow);
                startActivity(intent);
                break;
            case R.id.btStoreContact://联系店铺
                if (storeVo == null) return;
                // Opens a call dialog titled with the store name for the store's mobile number.
                UIHelper.callPhoneDialog(this, "联系" + storeVo.getName(), storeVo.getMobile());
                break;
            case R.id.btPeople: //人气
                // Same steps as the price and sales cases, switching back to FavoriteTotal.
                if (mRecyclerViewHelper.isRefreshing()) {
                    return;
                }
                btPeople.setIsSelected(true);
                btSales.setIsSelected(false);
                btPrice.setIsSelected(false);
                pageIndex = 1;
                sortProperty = ProductSortField.FavoriteTotal;
                sortType = btPeople.getSortType();
                showWaitDialog();
                getStoreMedicineList(sortProperty, sortType);
                break;
            case R.id.rlShare:
                setUmengShare();
                break;
            default://Do nothing
                break;

        }
    }

    /**
     * 分享
     */

    private void setUmengShare() {
        // The wait dialog is dismissed in both callbacks before the share sheet or error toast
        // appears.
        showWaitDialog();
        ApiClient.getShareContent(ShareType.Store, null, null, storeId, new ResultCallback<GetShareContentResponse>() {

            @Override
            public void onSuccess(GetShareContentResponse data) {
                dismissWaitDialog();
                // Created on first use so the share helper is only built once a share is actually
                // requested.
                if (umengShare == null) {
                    umengShare = new UmengShare(StoreActivity.this);
                }
                umengShare.shareContent(data.getContent(), data.getTheme(), data.getImgUrl(), data.getShareUrl());
            }

            @Override
            public void onFailure(final String msg) {
                dismissWaitDialog();
                Utils.showToast(msg);
            }
        });
    }

    /**
     * (店铺页面)获取店铺详情
     */
    private void getStoreMedicineDetails() {
        // Failure only shows a toast and leaves storeVo null, so the buttons that need it stay
        // inert.
        ApiClient.getStoreMedicineDetails(storeId, StoreQueryType.Store, new ResultCallback<StoreInfoResponse>() {

            @Override
            public void onSuccess(StoreInfoResponse data) {
                // isFollow must be set before setStoreDetails, which paints the follow button from
                // it.
                isFollow = data.isAttentionFlag();
                setStoreDetails(data.getStoreVo());//店铺详情
            }

            @Override
            public void onFailure(String msg) {
                Utils.showToast(msg);
            }
        });
    }

    /**
     * 店铺详情
     *
     * @param data
     */
    private void setStoreDetails(StoreVo data) {
        // Keeps the VO for later clicks, then fills the header; the logo falls back to the default
        // store drawable.
        storeVo = data;
        ImageProxy.getInstance().loadOnceOriginal(this, ivStoreLogo, data.getLogo(), R.drawable.personal_store_logo);
        tvStoreName.setText(StringUtils.noNull(data.getName()));
        // Kept as a field so follow and unfollow can update the shown count without another
        // request, e.g. 12 becomes 13 after a follow.
        fansTotal = StringUtils.noNull(data.getFansTotal());
        tvStoreFans.setText("关注  " + fansTotal);
        setFollowButton(isFollow);

    }

    /**
     * 设置"关注"按钮
     *
     * @param isFollow
     */
    private void setFollowButton(boolean isFollow) {
        // Text, text colour, icon and background switch together between the followed and
        // not-followed looks.
        if (isFollow) {// 是粉丝
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.green));
            ivFollow.setImageResource(R.drawable.store_btn_fans_pressed);
            btFollow.setBackgroundResource(R.drawable.store_btn_fans_white_bg);
        } else {
            tvFollow.setText("关注");
            tvFollow.setTextColor(getResources().getColor(R.color.white));
            ivFollow.setImageResource(R.drawable.store_btn_fans);
            btFollow.setBackgroundResource(R.drawable.overall_btn_green_selector);
        }
    }

    /**
     * 获取某店铺的所有药品列表
     *
     * @param property
     */
    private void getStoreMedicineList(ProductSortField property, Bool sort) {
        // The request carries pageIndex and the given sort; both callbacks end the helper's
        // loading state and dismiss any wait dialog.
        final int page = pageIndex;
        ApiClient.getProductList(pageIndex, null, null, StoreQueryType.Store, storeId, property, sort, new ResultCallback<ProductListResponse>() {
            @Override
            public void onSuccess(ProductListResponse data) {
                dismissWaitDialog();
                mRecyclerViewHelper.onLoadComplete();
                // The page taken when the request was sent, so a late reply is not read as the
                // page asked for since.
                mRecyclerViewHelper.onLoadData(page, data.getProducts());
            }

            @Override
            public void onFailure(String msg) {
                // Undoes a load-more increment so the same page is asked for next time, never
                // going below 1; e.g. page 3 fails, pageIndex becomes 2, and the next load-more
                // asks for 3 again.
                if (pageIndex > 1) pageIndex--;
                dismissWaitDialog();
                Utils.showToast(msg);
                mRecyclerViewHelper.onLoadComplete();

            }
        });
    }

    /**
     * 优惠券适配器
     *
     * @param objs
     * @return
     */
    private RcvAdapterWrapper<CouponVo> getCouponsAdapter(List<CouponVo> objs) {
        // Formatted once when the adapter is built, so every coupon compares its end date against
        // the same day string.
        final String today = Utils.dateToStr(new Date());
        return new RcvAdapterWrapper<CouponVo>(this, objs, R.layout.activity_store_coupons_item) {
            @Override
            public void convert(ViewHolder helper, final CouponVo item) {
                helper.setText(R.id.tvMoney, "¥" + Utils.fenToIntYuan(item.getMoney()));
                // A negative condition amount marks a coupon with no spending threshold; otherwise
                // the threshold is shown, e.g. an amount fenToIntYuan renders as 50 gives
                // 本店消费满50元可用.
                if (item.getConditionMoney().intValue() < 0) {
                    helper.setText(R.id.tvTitle, "通用券");//通用券，即无消费门槛
                } else {
                    helper.setText(R.id.tvTitle, "本店消费满" + Utils.fenToIntYuan(item.getConditionMoney()) + "元可用");
                }
                String endDate = Utils.dateToStr(item.getEndTime());
                // Dates are compared as strings from Utils.dateToStr, so a coupon that ends later
                // today shows 当天有效 instead of an end date.
                if (endDate.equals(today)) {
                    helper.setText(R.id.tvValidDate, endDate + "当天有效");
                } else {
                    helper.setText(R.id.tvValidDate, "有效期至" + endDate);
                }

                // Claiming needs a login; guests are sent to LoginActivity and nothing is
                // requested.
                helper.setOnClickListener(R.id.btCoupons, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfo.getInstance().isLogin()) {
                            getObtainCoupon(item);
                        } else {
                            StoreActivity.this.startActivity(LoginActivity.class);
                        }
                    }
                });
            }
        };
    }

    /**
     * 获取优惠券列表
     *
     * @param storeId
     */
    private void getFindStoreCoupons(Long storeId) {
        ApiClient.getFindStoreCoupons(storeId, ObtainType.Buyer, new ResultCallback<CouponsResponse>() {
            @Override
            public void onSuccess(CouponsResponse data) {
                // The strip is filled and shown only when at least one coupon comes back; a null
                // or empty list leaves it as it was.
                if (data.getCoupons() != null && !data.getCoupons().isEmpty()) {
                    mCouponsAdapter = getCouponsAdapter(data.getCoupons());
                    rcvCompons.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                    rcvCompons.setAdapter(mCouponsAdapter);
                    rcvCompons.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed coupon request hides the strip entirely.
                rcvCompons.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 领取优惠券
     *
     * @param item
     */
    private void getObtainCoupon(final CouponVo item) {
        showWaitDialog();
        ApiClient.getObtainCoupon(storeId, item.getCouponId(), ObtainType.Buyer, new ResultCallback<ResponseMessage>() {

            @Override
            public void onSuccess(ResponseMessage data) {
                dismissWaitDialog();
                Utils.showToast("领取成功");
            }

            @Override
            public void onFailure(String msg) {
                dismissWaitDialog();
                // A failure message containing 已经领取 is replaced by a friendlier already-claimed
                // toast; any other message is shown as received.
                if (msg.contains("已经领取")) {
                    Utils.showToast("您已领用该券，不能重复领用哦");
                } else {
                    Utils.showToast(msg);
                }
            }
        });
    }

    /**
     * 取消关注
     */
    private void cancelFollow() {
        // Unfollow needs storeVo for the dialog text, so it does nothing before the details reply;
        // the request is only sent after the user confirms.
        if (storeVo != null) {
            DialogUtil.showDialog(mContext, "不再关注" + storeVo.getName() + "?", new OnDialogClickListener() {
                @Override
                public void onCancel(View v) {
                }

                @Override
                public void onConfirm(View v) {
                    ApiClient.getFollow(MessageType.DelAttention, storeId, AttentionType.Store, new ResultCallback<ResponseMessage>() {
                        @Override
                        public void onSuccess(ResponseMessage data) {
                            isFollow = false;
                            setFollowButton(isFollow);
                            // The count is decremented before display, mirroring the increment in
                            // addFollow.
                            tvStoreFans.setText("关注  " + --fansTotal);
                            Utils.showToast("已取消关注");
                        }

                        @Override
                        public void onFailure(String msg) {
                            Utils.showToast(msg);
                        }
                    });
                }
            });
        }
    }

    /**
     * 添加关注
     */
    private void addFollow() {
        // Follow is sent at once, with no dialog and no need for storeVo.
        ApiClient.getFollow(MessageType.AddAttention, storeId, AttentionType.Store, new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage data) {
                isFollow = true;
                setFollowButton(isFollow);
                tvStoreFans.setText("关注  " + ++fansTotal);
                Utils.showToast("关注成功");
            }

            @Override
            public void onFailure(String msg) {
                Utils.showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API tied to this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI so share flows started from this page receive their
        // outcomes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
