/*
 * Shows a franchiser's storefront: a header with logo, name, description, fan count and a follow
 * button above a two-column, paged product grid. After a 200 ms delay, two requests start
 * together: getStoreMedicineDetails fills the header and sets storeVo and isFollow, and
 * getFranchiserMedicineList loads the first grid page, with load-more requesting later ones.
 * Scrolling fades the title bar from transparent to opaque over headerViewHeight and shows the
 * title only past it. Header clicks lead to category, share, cart, qualification, chat and follow;
 * chat and follow need a login and a loaded storeVo, and chat also needs a follow, which addFollow
 * can perform first.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benz.common.InjectUtils;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.tasks.Tasks;
import com.benz.common.utils.ScreenUtils;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.ViewUtils;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.AttentionType;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.CatalogType;
import com.valrivio.app.entity.enums.ProductSortField;
import com.valrivio.app.entity.enums.ShareType;
import com.valrivio.app.entity.enums.StoreQueryType;
import com.valrivio.app.entity.eventbus.EventDeleteDoctor;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.doctor.DoctorDetailResponse;
import com.valrivio.app.entity.message.client.product.ProductListResponse;
import com.valrivio.app.entity.message.client.share.GetShareContentResponse;
import com.valrivio.app.entity.message.client.store.StoreInfoResponse;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.StoreVo;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.timchat.DoctorHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.adapter.ProductGridReAdapter;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.views.image.CircleImageView;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.umengshare.UmengShare;
import com.valrivio.app.utils.DialogUtil;
import com.valrivio.app.utils.Utils;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 加盟商首页
 */
public class FranchiserActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @ViewInject(R.id.tvFranchiserName)
    TextView tvFranchiserName;
    @ViewInject(R.id.tvFranchiserExplain)
    TextView tvFranchiserExplain;
    @ViewInject(R.id.tvFans)
    private TextView tvFans;
    @ViewInject(R.id.tvFollow)
    private TextView tvFollow;
    @ViewInject(R.id.ivFollow)
    private ImageView ivFollow;
    @ViewInject(R.id.btFollow)
    private RelativeLayout btFollow;
    @ViewInject(R.id.titlebar)
    RelativeLayout titlebar;

    /**
     * 1-based page of the latest product request; the same-named parameter of
     * getFranchiserMedicineList shadows it inside that method.
     */
    private int pageIndex = 1;
    /**
     * Read from the "StoreId" extra, falling back to 0 when the extra is absent.
     */
    private Long storeId;
    private String mPhoneNumber;
    /**
     * Local fan count, moved by one on each successful follow or unfollow without re-fetching the
     * store.
     */
    private int fansTotal;
    /**
     * Decides whether the follow button follows or unfollows, and whether chat may start without a
     * prompt.
     */
    private boolean isFollow;//是否已关注
    /**
     * Scroll distance in pixels (140 dp converted) over which the title bar fades in.
     */
    private int headerViewHeight;
    private RecyclerViewHelper mRecyclerViewHelper;
    private BaseQuickAdapter<ProductVo, BaseViewHolder> mCommonAdapter;
    /**
     * Null until the store details arrive; each click path that needs it returns early while it is
     * null.
     */
    private StoreVo storeVo;
    /**
     * Created on the first successful share request and reused after that.
     */
    private UmengShare mUmengShare = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_franchiser;
    }

    @Override
    protected void initViewsAndEvents() {
        storeId = getIntent().getLongExtra("StoreId", 0);
        headerViewHeight = ScreenUtils.dip2pix(this, 140);
        initListHelper(this);
    }

    private void initListHelper(Context mContext) {
        // The header is inflated and injected before the helper is built, so the header fields
        // exist when the store details fill them.
        View headerView = ViewUtils.inflateView(this, R.layout.activity_franchiser_header);
        InjectUtils.inject(this, headerView);
        mCommonAdapter = new ProductGridReAdapter(R.layout.activity_store_product_grid_item, new ArrayList<ProductVo>());

        // GridLayoutManager extends LinearLayoutManager, and getScrollYDistance relies on that
        // when it casts.
        mRecyclerViewHelper = RecyclerViewHelper.init(mContext)
            .setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout))
            .setLayoutManager(new GridLayoutManager(mContext, 2))
            .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
            .setCommonAdapter(mCommonAdapter)
            .setHeaderView(headerView)//设置HeaderView
            .setEnableDivider(true)
            .setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page is raised before the request; a failure rolls it back in
                    // getFranchiserMedicineList.
                    pageIndex++;
                    getFranchiserMedicineList(pageIndex);
                }
            })
            .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(FranchiserActivity.this, MedicineDetailsActivity.class);
                    // The whole ProductVo object is passed under the "ProductCode" extra, cast to
                    // Serializable.
                    intent.putExtra("ProductCode", (Serializable) mCommonAdapter.getItem(position));
                    startActivity(intent);
                }
            })
            .setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The scroll offset is recomputed on every scroll event and mapped to
                    // title-bar alpha.
                    setScrollYChange(getScrollYDistance());
                }
            }).setComplete();
        // The title bar starts fully transparent with the title hidden, which matches a scroll
        // offset of 0.
        setTitlebarAlpha();

        // Both requests start together after 200 ms; only the store-details callback dismisses the
        // wait dialog.
        Tasks.postDelayed(new Runnable() {
            @Override
            public void run() {
                showWaitDialog();
                pageIndex = 1;
                getStoreMedicineDetails();//获取加盟商信息
                getFranchiserMedicineList(pageIndex);
            }
        }, 200);
    }

    private void setTitlebarAlpha() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.INVISIBLE);
        // mutate() gives this title bar its own drawable state, so the alpha change does not
        // spread to other views that share the same drawable.
        titlebar.getBackground().mutate().setAlpha(0);
    }

    /**
     * Estimates the offset as the first visible position times that child's height, minus its top,
     * treating each earlier position as one row of the same height: position 2, height 300 and top
     * -50 give 650.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerViewHelper.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisibleChildView.getHeight();
        return (position) * itemHeight - firstVisibleChildView.getTop();
    }

    /**
     * 根据滚动距离调整标题栏透明度和标题显示
     */
    private void setScrollYChange(int scrollY) {
        // Between 0 and the header height the alpha scales linearly: with a header of 420 px, a
        // scroll of 210 gives 0.5 × 255, which truncates to 127.
        if (scrollY > 0 && scrollY < headerViewHeight) {
            float percent = (float) scrollY / headerViewHeight;
            titlebar.getBackground().mutate().setAlpha((int) (percent * 255));
        } else if (scrollY >= headerViewHeight) {
            titlebar.getBackground().mutate().setAlpha(255);
        } else if (scrollY <= 0) {
            titlebar.getBackground().mutate().setAlpha(0);
        }

        // The title appears only strictly past the header height, so at exactly headerViewHeight
        // the bar is opaque but the title is still hidden.
        if (scrollY > headerViewHeight) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 获取商铺信息
     */
    private void getStoreMedicineDetails() {
        ApiClient.getStoreMedicineDetails(storeId, StoreQueryType.SellerStore, new ResultCallback<StoreInfoResponse>() {
            @Override
            public void onSuccess(StoreInfoResponse response) {
                dismissWaitDialog();
                // isFollow is set before setStoreDetails because that method ends by drawing the
                // follow button from it.
                isFollow = response.isAttentionFlag();
                setStoreDetails(response.getStoreVo());
            }

            @Override
            public void onFailure(String errMsg) {
                dismissWaitDialog();
                Utils.showToast(errMsg);
            }
        });
    }


    private void setStoreDetails(StoreVo storeVo) {
        this.storeVo = storeVo;
        mPhoneNumber = storeVo.getMobile();

        // The store name also becomes the title-bar text, which stays hidden until the header
        // scrolls away.
        tvTitle.setText(StringUtils.noNull(storeVo.getName()).trim());

        fansTotal = StringUtils.noNull(storeVo.getFansTotal());
        tvFans.setText("关注  " + fansTotal);

        tvFranchiserName.setText(StringUtils.noNull(storeVo.getName()).trim());
        // The description is prefixed with two full-width spaces as a first-line indent.
        tvFranchiserExplain.setText("　　" + StringUtils.noNull(storeVo.getMemo()));
        ImageProxy.getInstance().loadOnceOriginal(this, ivAvatar, storeVo.getLogo(), R.drawable.icon_doctor);

        setFollowButton(isFollow);
    }

    private void setFollowButton(boolean isFollow) {
        if (isFollow) {//已关注
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.green));
            ivFollow.setImageResource(R.drawable.store_btn_fans_pressed);
            btFollow.setBackgroundResource(R.drawable.store_btn_fans_white_bg);
        } else {//没有关注
            tvFollow.setText("关注");
            tvFollow.setTextColor(getResources().getColor(R.color.white));
            ivFollow.setImageResource(R.drawable.store_btn_fans);
            btFollow.setBackgroundResource(R.drawable.overall_btn_green_selector);
        }
    }

    /**
     * 确认取消关注
     */
    private void cancelFollow() {
        if (storeVo != null) {
            // Unfollowing always asks for confirmation first; cancelling does nothing.
            DialogUtil.showDialog(mContext, "不再关注" + storeVo.getName() + "?", new OnDialogClickListener() {
                @Override
                public void onCancel(View view) {

                }

                @Override
                public void onConfirm(View view) {
                    ApiClient.getFollow(MessageType.DelAttention, storeId, AttentionType.SellerStore, new ResultCallback<ResponseMessage>() {
                        @Override
                        public void onSuccess(ResponseMessage response) {
                            isFollow = false;
                            setFollowButton(false);
                            // The pre-decrement lowers the count before it is shown, so 12 fans
                            // display as 11.
                            tvFans.setText("关注  " + (--fansTotal));
                            Utils.showToast("已取消关注");

                            //删除聊天医生
                            DoctorHelper.getInstance().deleteDoctor("" + storeVo.getSellerNo());
                            EventBus.getDefault().post(new EventDeleteDoctor("" + storeVo.getSellerNo()));

                            // Flags the recipe data for reload elsewhere after the follow state
                            // changes.
                            TransferRefresh.getInstance().setRecipeRefresh(true);
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            Utils.showToast(errMsg);
                        }
                    });

                }
            });
        }
    }

    /**
     * 加关注
     *
     * @param openChat 关注成功后是否跳转聊天
     */
    private void addFollow(final boolean openChat) {
        ApiClient.getFollow(MessageType.AddAttention, storeId, AttentionType.SellerStore, new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage response) {
                isFollow = true;
                setFollowButton(true);
                // The pre-increment raises the count before it is shown.
                tvFans.setText("关注  " + (++fansTotal));
                Utils.showToast("关注成功");

                //获取医生信息
                DoctorHelper.getInstance().getDoctorFromNet("" + storeVo.getSellerNo(), new Callback<DoctorDetailResponse>() {
                    @Override
                    public void onCallback(DoctorDetailResponse doctorDetailResponse) {
                        if (doctorDetailResponse != null) {
                            DoctorHelper.getInstance().saveDoctor(doctorDetailResponse.getDoctorDeptVo());
                            if (openChat) {
                                //跳转聊天
                                ChatActivity.navToChat(mContext, doctorDetailResponse.getDoctorDeptVo());
                            }
                        }
                    }
                });

                TransferRefresh.getInstance().setRecipeRefresh(true);
            }

            @Override
            public void onFailure(String errMsg) {
                Utils.showToast(errMsg);
            }
        });
    }


    /**
     * 获取加盟商的药品列表
     */
    private void getFranchiserMedicineList(int pageIndex) {
        // Requests products of this seller store sorted by SalesTotal, with the other two filters
        // left null.
        ApiClient.getProductList(pageIndex, null, null,
            StoreQueryType.SellerStore, storeId, ProductSortField.SalesTotal, Bool.FALSE,
            new ResultCallback<ProductListResponse>() {
                @Override
                public void onSuccess(ProductListResponse response) {
                    mRecyclerViewHelper.onLoadComplete();
                    // Reads the field rather than the parameter; both hold the same value on each
                    // call site here.
                    mRecyclerViewHelper.onLoadData(FranchiserActivity.this.pageIndex, response.getProducts());
                }

                @Override
                public void onFailure(String errMsg) {
                    // Checks the parameter but decrements the field, so a failed first page leaves
                    // pageIndex at 1.
                    if (pageIndex > 1) FranchiserActivity.this.pageIndex--;
                    Utils.showToast(errMsg);
                    mRecyclerViewHelper.onLoadComplete();
                }
            });
    }


    /**
     * One handler serves every header button, dispatching on the view id.
     */
    @OnClick({R.id.tvCategroy, R.id.tvShare, R.id.tvCart, R.id.tvInfo, R.id.tvContact, R.id.btFollow})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCategroy://分类

                Intent intent = new Intent(this, HealthCategoryActivity.class);
                intent.putExtra("StoreId", storeId);
                intent.putExtra("StoreQueryType", StoreQueryType.SellerStore.name());
                intent.putExtra("CatalogType", CatalogType.ProductCatalog.name());
                startActivity(intent);
                break;
            case R.id.tvShare://分享
                showShareStore();
                break;
            case R.id.tvCart://购物车
                startActivity(MyStoreCartActivity.class);
                break;
            case R.id.tvInfo://资质
                // Qualification needs the seller number, so nothing happens before the store
                // details load.
                if (storeVo == null) return;
                Intent informationIntent = new Intent(this, FranchiserInfoActivity.class);
                informationIntent.putExtra("SellerNo", storeVo.getSellerNo());
                startActivity(informationIntent);
                break;
            case R.id.tvContact://咨询
                // Chat flow: not logged in opens login; followed uses the cached doctor or fetches
                // it; not followed prompts, then follows and opens chat via addFollow(true).
                if (UserInfo.getInstance().isLogin()) {
                    if (storeVo == null) return;
                    if (isFollow) {
                        // No cached doctor yet, so it is fetched with a wait dialog, and chat
                        // opens only on a non-null response.
                        if (DoctorHelper.getInstance().getDoctor("" + storeVo.getSellerNo()) == null) {
                            showWaitDialog();
                            DoctorHelper.getInstance().getDoctorFromNet("" + storeVo.getSellerNo(), new Callback<DoctorDetailResponse>() {
                                @Override
                                public void onCallback(DoctorDetailResponse doctorDetailResponse) {
                                    dismissWaitDialog();
                                    if (doctorDetailResponse != null) {//跳转聊天
                                        ChatActivity.navToChat(mContext, doctorDetailResponse.getDoctorDeptVo());
                                    }
                                }
                            });
                        } else {//已经关注有医生信息
                            ChatActivity.navToChat(mContext, DoctorHelper.getInstance().getDoctor("" + storeVo.getSellerNo()));
                        }
                    } else {
                        DialogUtil.showDialog(mContext, "提示", "关注医生后，才能咨询医生，是否关注？", "取消", "关注", new OnDialogClickListener() {
                            @Override
                            public void onCancel(View view) {

                            }

                            @Override
                            public void onConfirm(View view) {
                                addFollow(true);
                            }
                        });
                    }

                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.btFollow://关注
                if (UserInfo.getInstance().isLogin()) {
                    if (storeVo == null) return;
                    // The button toggles: followed leads to the unfollow confirmation, not
                    // followed calls addFollow without opening chat.
                    if (isFollow) {//已关注->取消关注
                        cancelFollow();
                    } else {//没有关注->关注
                        addFollow(false);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;
        }

    }

    /**
     * 分享店铺
     */
    private void showShareStore() {
        // Share text, theme, image and link come from the server each time; only the share helper
        // object is reused.
        showWaitDialog();
        ApiClient.getShareContent(ShareType.SellerStore, null, null, storeId, new ResultCallback<GetShareContentResponse>() {
            @Override
            public void onSuccess(GetShareContentResponse response) {
                dismissWaitDialog();
                if (mUmengShare == null) {
                    mUmengShare = new UmengShare(FranchiserActivity.this);
                }
                mUmengShare.shareContent(response.getContent(), response.getTheme(), response.getImgUrl(), response.getShareUrl());
            }

            @Override
            public void onFailure(String errMsg) {
                dismissWaitDialog();
                Utils.showToast(errMsg);
            }
        });
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        // No fixed title; the title bar text comes from the store name instead.
        return null;
    }

    @Override
    protected int getMenu() {
        return R.drawable.navbar_search_selector;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                // Search in store needs the seller number, so the menu does nothing until the
                // details load.
                if (storeVo == null) return;
                Intent intent = new Intent(FranchiserActivity.this, SearchInStoreActivity.class);
                intent.putExtra("SellerNo", storeVo.getSellerNo());
                startActivity(intent);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it receives the outcome from the share
        // target.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }
}
