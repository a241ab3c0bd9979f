/*
 * Shows one product and runs three requests started together in initViewsAndEvents: the detail
 * under a wait dialog, the HTML picture detail, and the promotions that hold bundles. The detail
 * reply replaces mProductVo and sets mDetail, and every click handler and the share menu do
 * nothing until mDetail is set. The bundle view takes the place of the scroll view inside this
 * same screen, and back first closes it. Buying and favoriting need a login. A prescription
 * product goes to the request form, and any other product goes to order confirmation as a
 * one-product cart.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.ViewUtils;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.AttentionType;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.ShareType;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.cart.ShoppingCartResponse;
import com.valrivio.app.entity.message.client.product.ProductDetailResponse;
import com.valrivio.app.entity.message.client.product.ProductImgDetailResponse;
import com.valrivio.app.entity.message.client.product.ProductPromotionResponse;
import com.valrivio.app.entity.message.vo.CommentVo;
import com.valrivio.app.entity.message.vo.ProductComboVo;
import com.valrivio.app.entity.message.vo.ProductPictureVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.ShoppingCartVo;
import com.valrivio.app.entity.message.vo.StoreVo;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.logic.buynow.BuyNowDialog;
import com.valrivio.app.logic.medicine.SellerStoreInfo;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.fragment.MedicineDetailsBannerFragment;
import com.valrivio.app.ui.fragment.PromoComboFragment;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.views.umengshare.UmengShare;
import com.valrivio.app.utils.Utils;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商品详情: reached with a ProductVo under "ProductVo" (from the chat also with "DoctorRecommend"), or under
 * "ProductCode" from the store screens; the ad jump and orders pass a ProductVo holding only the product code.
 */
public class MedicineDetailsActivity extends BaseActivity {
    @ViewInject(R.id.svDetails)
    private ScrollView svDetails;
    @ViewInject(R.id.tvMedicineName)
    private TextView tvMedicineName;
    @ViewInject(R.id.tvMedicinePrice)
    private TextView tvMedicinePrice;
    @ViewInject(R.id.tvMedicineNoPrice)
    private TextView tvMedicineNoPrice;
    @ViewInject(R.id.rlCombo)
    private View rlCombo;
    @ViewInject(R.id.tvComboDiscount)
    private TextView tvComboDiscount;
    @ViewInject(R.id.rlStore)
    private View rlStore;
    @ViewInject(R.id.ivStoreLogo)
    private ImageView ivStoreLogo;
    @ViewInject(R.id.tvStoreName)
    private TextView tvStoreName;
    @ViewInject(R.id.tvCommentCount)
    private TextView tvCommentCount;
    @ViewInject(R.id.llComments)
    private LinearLayout llComments;
    @ViewInject(R.id.wvImgDetail)
    private WebView wvImgDetail;
    @ViewInject(R.id.llCombo)
    private LinearLayout llCombo;
    @ViewInject(R.id.llComboTabs)
    private LinearLayout llComboTabs;
    @ViewInject(R.id.tvFavorite)
    private TextView tvFavorite;
    @ViewInject(R.id.btAddCart)
    private Button btAddCart;
    @ViewInject(R.id.btBuyNow)
    private Button btBuyNow;

    /**
     * First the object from the intent, then the full one from the detail reply; buyNow also
     * writes the chosen count into it.
     */
    private ProductVo mProductVo;
    /**
     * Null until the detail reply arrives, which is why onClick and the share menu return early
     * while it is unset.
     */
    private ProductDetailResponse mDetail;
    /**
     * Bundles from the promotion reply, null until it arrives; rlCombo is made visible only when
     * this list has entries.
     */
    private List<ProductComboVo> mCombos;
    /**
     * Mirrors the favorite state; it changes only after the server confirms a toggle.
     */
    private boolean isFavorite;
    /**
     * Created on the first share tap and reused after that.
     */
    private UmengShare mUmengShare;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // StoreActivity and FranchiserActivity put the ProductVo under "ProductCode".
        Serializable extra = getIntent().getSerializableExtra("ProductVo");
        // When "ProductVo" is absent, the object passed under "ProductCode" is used.
        mProductVo = (ProductVo) (extra != null ? extra : getIntent().getSerializableExtra("ProductCode"));
        getProductDetail();
        // The picture detail and the promotion calls use the product code from the intent's
        // object, because they run before the detail reply replaces it.
        getProductImgDetail();
        getProductPromotion();
    }

    private void getProductDetail() {
        showWaitDialog();
        ApiClient.getProductDetail(mProductVo, new ResultCallback<ProductDetailResponse>() {
            @Override
            public void onSuccess(ProductDetailResponse response) {
                dismissWaitDialog();
                setProductDetail(response);
            }

            @Override
            public void onFailure(String message) {
                dismissWaitDialog();
                Utils.showToast(message);
            }
        });
    }

    private void setProductDetail(ProductDetailResponse response) {
        mDetail = response;
        // From here on the screen uses the server's full product object in place of the intent's.
        mProductVo = response.getProductVo();
        // The bundles bought from this screen go through the seller the product was reached from.
        SellerStoreInfo.setSellerNo(mProductVo.getSellerNo());
        SellerStoreInfo.setSellerStoreId(mProductVo.getSellerStoreId());

        tvMedicineName.setText(StringUtils.noNull(mProductVo.getProductName()));
        // Prices are held in the unit that fenToYuan converts from, and each is shown with a yuan
        // sign.
        tvMedicinePrice.setText("\u00A5" + Utils.fenToYuan(mProductVo.getProductSalesPrice()));
        // The crossed-out list price shows only when it exists and differs from the sale price.
        // Otherwise tvMedicineNoPrice keeps what the layout gives it.
        if (mProductVo.getProductPrice() != null && !mProductVo.getProductPrice().equals(mProductVo.getProductSalesPrice())) {
            tvMedicineNoPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvMedicineNoPrice.setText("\u00A5" + Utils.fenToYuan(mProductVo.getProductPrice()));
        }

        ArrayList<String> images = new ArrayList<>();
        if (response.getRotateList() != null) {
            for (ProductPictureVo picture : response.getRotateList()) {
                images.add(picture.getImgUrl());
            }
        }
        MedicineDetailsBannerFragment banner = new MedicineDetailsBannerFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("ImageList", images);
        banner.setArguments(args);
        // The reply can arrive after the activity has saved its state, so this commit skips the
        // check that would make a plain commit throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.flBanner, banner).commitAllowingStateLoss();

        StoreVo storeVo = response.getStoreVo();
        // The store row is hidden when the reply has no store.
        rlStore.setVisibility(storeVo == null ? View.GONE : View.VISIBLE);
        if (storeVo != null) {
            tvStoreName.setText(StringUtils.noNull(storeVo.getName()));
            ImageProxy.getInstance().loadListSmall(this, ivStoreLogo, storeVo.getLogo(), R.drawable.store_list_product_default);
        }

        tvCommentCount.setText("商品评价(" + response.getCommentTotalSize() + ")");
        // Rows are cleared first so that a repeated fill does not stack duplicates.
        llComments.removeAllViews();
        if (response.getCommentList() != null) {
            // At most the first three comments are shown. With 5 comments, rows 0 to 2 appear,
            // while the count in the header comes from getCommentTotalSize.
            for (CommentVo item : response.getCommentList().subList(0, Math.min(3, response.getCommentList().size()))) {
                View row = ViewUtils.inflateView(this, R.layout.fragment_medicine_details_comment_list_item);
                ((TextView) row.findViewById(R.id.tvCommentContent)).setText(StringUtils.noNull(item.getComment()));
                ((TextView) row.findViewById(R.id.tvCommentName)).setText(StringUtils.noNull(Utils.setMobileGone(item.getUserPhone())));
                ((TextView) row.findViewById(R.id.tvCommentDate)).setText(StringUtils.noNull(item.getCreateDate()));
                ((RatingBar) row.findViewById(R.id.rbMedicineComment)).setRating(StringUtils.noNull(item.getProductScore()));
                llComments.addView(row);
            }
        }

        setFavorite(response.isFavoriteFlag());
        // A prescription drug is not put in the cart: its purchase is a registered request.
        boolean rx = mProductVo.getRxFlag() == Bool.TRUE;
        btAddCart.setVisibility(rx ? View.GONE : View.VISIBLE);
        btBuyNow.setText(rx ? "登记需求" : "立即购买");
    }

    /**
     * The warnings silenced here come from the raw ResultCallback cast below.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void getProductImgDetail() {
        // The reply is parsed into the callback's type, so a ProductImgDetailResponse keeps its HTML.
        ApiClient.getProductImgDetail(mProductVo.getProductCode(), (ResultCallback) new ResultCallback<ProductImgDetailResponse>() {
            @Override
            public void onSuccess(ProductImgDetailResponse response) {
                // The HTML is loaded as UTF-8 with no base URL; missing content shows an empty
                // page.
                wvImgDetail.loadDataWithBaseURL(null, StringUtils.noNull(response.getImgTemplateContent()), "text/html", "utf-8", null);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void getProductPromotion() {
        ApiClient.getProductPromotion(mProductVo.getProductCode(), new ResultCallback<ProductPromotionResponse>() {
            @Override
            public void onSuccess(ProductPromotionResponse response) {
                mCombos = response.getProductCombo();
                // A null or empty bundle list leaves rlCombo as the layout sets it, so showCombos
                // cannot be reached from it.
                if (mCombos != null && !mCombos.isEmpty()) {
                    rlCombo.setVisibility(View.VISIBLE);
                    // The largest saving across the bundles is converted like the prices and shown
                    // in yuan.
                    tvComboDiscount.setText("最多可省" + Utils.fenToYuan(StringUtils.noNull(response.getComboBiggestDiscount())) + "元");
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void setFavorite(boolean favorite) {
        isFavorite = favorite;
        tvFavorite.setText(favorite ? "已收藏" : "收藏");
    }

    /**
     * 套餐: one tab a combo, each shown by a PromoComboFragment in place of the details.
     */
    private void showCombos() {
        // The bundle panel replaces the scrolled details in place, and setOnClickBack swaps them
        // back.
        svDetails.setVisibility(View.GONE);
        llCombo.setVisibility(View.VISIBLE);
        // The tabs are rebuilt on each opening so that reopening does not add duplicates.
        llComboTabs.removeAllViews();
        for (int i = 0; i < mCombos.size(); i++) {
            // A final copy of the loop index lets each tab's listener open its own bundle.
            final int index = i;
            TextView tab = new TextView(this);
            // The padding is in raw pixels, not dp.
            tab.setPadding(36, 24, 36, 24);
            tab.setText("套餐" + (i + 1));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCombo(index);
                }
            });
            llComboTabs.addView(tab);
        }
        // Opening the panel always selects the first bundle.
        showCombo(0);
    }

    private void showCombo(int index) {
        // The selected tab turns green and the rest turn grey; the cast holds because showCombos
        // adds only TextViews.
        for (int i = 0; i < llComboTabs.getChildCount(); i++) {
            ((TextView) llComboTabs.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.green : R.color.color_808080));
        }
        PromoComboFragment fragment = PromoComboFragment.newInstance();
        Bundle args = new Bundle();
        args.putSerializable("ProductComboVo", mCombos.get(index));
        fragment.setArguments(args);
        // Replacing the container keeps a single bundle fragment in flCombo at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.flCombo, fragment).commitAllowingStateLoss();
    }

    @OnClick({R.id.rlCombo, R.id.rlStore, R.id.rlComment, R.id.tvService, R.id.tvFavorite, R.id.btAddCart, R.id.btBuyNow})
    public void onClick(View view) {
        // Every tap is ignored until the detail reply has arrived, since the branches below read
        // mDetail and the server's product.
        if (mDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rlCombo:
                showCombos();
                break;
            case R.id.rlStore:
                StoreVo storeVo = mDetail.getStoreVo();
                // The store's attention type picks the store screen or the franchiser screen; both
                // get the id as a long under "StoreId".
                Intent storeIntent = new Intent(this, storeVo.getAttentionType() == AttentionType.Store ? StoreActivity.class : FranchiserActivity.class);
                storeIntent.putExtra("StoreId", storeVo.getStoreId().longValue());
                startActivity(storeIntent);
                break;
            case R.id.rlComment:
                Intent commentIntent = new Intent(this, MedicineCommentActivity.class);
                commentIntent.putExtra("ProductCode", mProductVo.getProductCode());
                startActivity(commentIntent);
                break;
            case R.id.tvService:
                // The product page URL is passed for both URL parameters.
                UIHelper.startXiaoNengProductDetail(mProductVo, mDetail.getProductShowPageUrl(), mDetail.getProductShowPageUrl());
                break;
            case R.id.tvFavorite:
                if (UserInfo.getInstance().isLogin()) {
                    changeFavorite();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.btAddCart:
                UIHelper.AddShoppingCart(this, mProductVo);
                break;
            case R.id.btBuyNow:
                if (UserInfo.getInstance().isLogin()) {
                    buyNow();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    private void changeFavorite() {
        // The wanted state is the opposite of the current one. It is applied only on success, so a
        // failed request leaves the label unchanged.
        final boolean favorite = !isFavorite;
        ResultCallback<ResponseMessage> callback = new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage response) {
                dismissWaitDialog();
                setFavorite(favorite);
                Utils.showToast(favorite ? "收藏成功" : "已取消收藏");
            }

            @Override
            public void onFailure(String message) {
                dismissWaitDialog();
                Utils.showToast(message);
            }
        };
        showWaitDialog();
        if (favorite) {
            ApiClient.getAddFavorite(mProductVo.getProductCode(), callback);
        } else {
            // The delete call takes a list, so the single code is wrapped in a one-element list.
            ApiClient.getDelFavorite(Collections.singletonList(mProductVo.getProductCode()), callback);
        }
    }

    /**
     * 立即购买: the count is chosen in BuyNowDialog; a prescription drug goes to the request form, any other
     * product to the order confirmation as a one-product cart.
     */
    private void buyNow() {
        final BuyNowDialog dialog = new BuyNowDialog(this, mProductVo);
        dialog.showDialog(new OnDialogClickListener() {
            @Override
            public void onCancel(View view) {
            }

            @Override
            public void onConfirm(View view) {
                // The chosen count is written into the shared product object, so both the request
                // form and the cart carry it.
                mProductVo.setProductCount(dialog.getBuyCount());
                if (mProductVo.getRxFlag() == Bool.TRUE) {
                    Intent intent = new Intent(mContext, SaveRecipeRqmActivity.class);
                    intent.putExtra("ProductVo", mProductVo);
                    startActivity(intent);
                    return;
                }
                // Builds a cart with one store holding this one product, and marks the product,
                // the store and the cart as selected.
                mProductVo.setIsSelected(true);
                ShoppingCartVo store = new ShoppingCartVo();
                store.setStoreName(StringUtils.noNull(mProductVo.getStoreName()));
                // Wrapping the singleton in an ArrayList gives a mutable list to hand to the cart.
                store.setProducts(new ArrayList<>(Collections.singletonList(mProductVo)));
                store.setIsSelected(true);
                ShoppingCartResponse cart = new ShoppingCartResponse();
                cart.setCartList(new ArrayList<>(Collections.singletonList(store)));
                cart.setIsSelected(true);
                Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                intent.putExtra("ShoppingCartResponseEx", cart);
                startActivity(intent);
            }
        });
    }

    /**
     * The title bar's back and the system back both end here, because onBackPressed calls this
     * method.
     */
    @Override
    protected void setOnClickBack() {
        // From the bundles, back returns to the details.
        if (llCombo.getVisibility() == View.VISIBLE) {
            llCombo.setVisibility(View.GONE);
            svDetails.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The base back handling is not called, so only setOnClickBack decides between closing the
        // bundles and finishing.
        setOnClickBack();
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "商品详情";
    }

    @Override
    protected int getMenu() {
        return R.drawable.personal_store_nav_share_selector;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                // Sharing does nothing until the detail reply has set the product.
                if (mDetail == null) {
                    return;
                }
                if (mUmengShare == null) {
                    mUmengShare = new UmengShare(MedicineDetailsActivity.this);
                }
                // Shares the product's name and code as a product share.
                UIHelper.shareContent(mContext, mUmengShare, ShareType.Product, mProductVo.getProductName(), mProductVo.getProductCode());
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so that returns from share apps reach the share library.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share library's hold on this activity once the activity is destroyed.
        UMShareAPI.get(this).release();
    }
}
