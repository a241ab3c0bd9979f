/*
 * Shows the items of one promotional combo passed in the fragment arguments, keeps a running pay
 * total and savings total, and sends the chosen items to the server to build an order.
 * initLazyViewsAndEvents reads the combo, then initListHelper preselects the locked items, fills
 * the list, schedules the first total and wires the pay button. Checkbox clicks in the adapter
 * change each item's selected flag and call back into setPayMoney. For a logged-in user, the pay
 * button turns the selected items into product codes with createComboList, which also fills
 * productComboId; getProductComboCard then requests the cart data and opens the order confirmation
 * screen.
 */
package com.valrivio.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.tasks.Tasks;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.ViewUtils;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.ActionType;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.ComboType;
import com.valrivio.app.entity.message.client.cart.ShoppingCartResponse;
import com.valrivio.app.entity.message.vo.ProductComboCardReVo;
import com.valrivio.app.entity.message.vo.ProductComboDetailVo;
import com.valrivio.app.entity.message.vo.ProductComboVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.ShoppingCartVo;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.logic.medicine.SellerStoreInfo;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.LoginActivity;
import com.valrivio.app.ui.activity.OrderConfirmActivity;
import com.valrivio.app.base.BaseLazyFragment;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠套餐Fragment
 */
public class PromoComboFragment extends BaseLazyFragment {

    @ViewInject(R.id.tvAllPayMoney)
    private TextView         tvAllPayMoney;
    @ViewInject(R.id.tvAllComboMoney)
    private TextView         tvAllComboMoney;
    @ViewInject(R.id.btGoPay)
    private Button           btGoPay;
    /**
     * Combo read from the arguments; its detail list holds the selection state that the totals and
     * the order are built from, and it may be null.
     */
    private ProductComboVo   mProductComboVo;
    /**
     * Combo id filled lazily by createComboList from the first detail item with a non-null combo
     * id. It stays null until the pay button is first pressed, and is then kept for later presses
     * and for the request.
     */
    private Long             productComboId;

    private RecyclerViewHelper                                mRecyclerViewHelper;
    /**
     * Adapter for the detail rows; its checkbox listener calls the callback given when it is
     * created.
     */
    private BaseQuickAdapter<ProductComboDetailVo, BaseViewHolder> mCommonAdapter;

    public static PromoComboFragment newInstance() {
        return new PromoComboFragment();
    }

    @Override
    protected int getLazyLayoutId() {
        return R.layout.fragment_promo_combo;
    }

    @Override
    protected void initLazyViewsAndEvents() {
        // Null when no argument was stored under this key; initListHelper then shows the
        // no-products message instead of the list.
        mProductComboVo = (ProductComboVo) getArguments().getSerializable("ProductComboVo");
        initListHelper(mContext);
    }

    private void initListHelper(Context context) {
        // Each checkbox change by the user recomputes both totals from the combo's own detail
        // list; this is skipped when no combo was passed.
        mCommonAdapter = getCommonAdapter(new ArrayList<>(), new Callback() {
            @Override
            public void onCallback(Object o) {
                if (mProductComboVo != null) {
                    setPayMoney(mProductComboVo.getProductComboDetailVo());
                }
            }
        });

        //加载Footer
        TextView view = (TextView) ViewUtils.inflateView(context, R.layout.swipe_to_load_layout_recycler_footer);
        // Footer shown under the rows; the combo is loaded below in a single call with page 1.
        view.setText("没有更多数据");

        mRecyclerViewHelper = RecyclerViewHelper.init(context).setSwipeToLoadLayout((SwipeToLoadLayout) rootView.findViewById(R.id.swipe_to_load_layout)).//
                setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))//
                .setRecyclerView((RecyclerView) rootView.findViewById(R.id.swipe_target)).setCommonAdapter(mCommonAdapter)//
                .setFooterView(view).setEnableDivider(true).setComplete();

        // The list is filled only when the combo has at least one detail item; a null combo, a
        // null list or an empty list all lead to the error state.
        if (mProductComboVo != null && mProductComboVo.getProductComboDetailVo() != null && !mProductComboVo.getProductComboDetailVo().isEmpty()) {
            // Main-product and fixed-combo items are selected here, not only when their row is
            // bound, so rows below the screen count in the totals and the order too.
            for (ProductComboDetailVo vo : mProductComboVo.getProductComboDetailVo()) {
                if (vo.getIsMainProduct() == Bool.TRUE || mProductComboVo.getComboType() == ComboType.Fixed) {
                    vo.setIsSelected(true);
                }
            }
            // Passes page 1 with the full detail list, because the whole combo arrives at once
            // from the arguments.
            mRecyclerViewHelper.onLoadData(1, mProductComboVo.getProductComboDetailVo());

            // Totals are computed 400 ms later instead of at once.
            Tasks.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setPayMoney(mProductComboVo.getProductComboDetailVo());
                }
            }, 400);

        } else {
            mRecyclerViewHelper.showError("没有商品");
        }

        btGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A logged-out user is sent to the login screen and nothing is requested; a
                // logged-in user's current selection is turned into codes and sent.
                if (UserInfo.getInstance().isLogin()) {
                    //获取套餐商品详情
                    getProductComboCard(createComboList(mProductComboVo.getProductComboDetailVo()));

                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * 优惠套餐已选商品编码 list
     *
     * @param productComboDetailVoList
     * @return
     */
    private List<ProductComboCardReVo> createComboList(List<ProductComboDetailVo> productComboDetailVoList) {
        // Stays null when the input list is null or empty, which getProductComboCard handles the
        // same way as an empty selection.
        List<ProductComboCardReVo>  productComboCardReVoList = null;
        if (productComboDetailVoList != null && !productComboDetailVoList.isEmpty()) {
            productComboCardReVoList = new ArrayList<>();
            for (ProductComboDetailVo vo : productComboDetailVoList) {
                // Example: items with combo ids null, 12 and 12 give productComboId 12 at the
                // second item. Later items and later calls skip this step because the field is
                // already set. The id is also stored on the combo.
                if (productComboId == null) {
                    productComboId = vo.getComboId();
                    mProductComboVo.setComboId(productComboId);
                }

                // Only selected items become request entries, each carrying just the product code;
                // unselected items still take part in the id lookup above.
                if (vo.isSelected()) {
                    ProductComboCardReVo comboCardReVo = new ProductComboCardReVo();
                    comboCardReVo.setProductCode(vo.getProductCode());
                    productComboCardReVoList.add(comboCardReVo);
                }
            }
        }
        return productComboCardReVoList;
    }

    /**
     * 全部设为默认选择
     *
     * @param shoppingCartResponse
     */
    private ShoppingCartResponse setShoppingCartSelected(ShoppingCartResponse shoppingCartResponse) {
        // Marks the whole response, every store cart and every product as selected, so the order
        // screen starts with everything chosen. A null response or a null cart list is returned
        // untouched.
        if (shoppingCartResponse != null && shoppingCartResponse.getCartList() != null) {
            shoppingCartResponse.setIsSelected(true);

            for (ShoppingCartVo shoppingCartVo : shoppingCartResponse.getCartList()) {
                shoppingCartVo.setIsSelected(true);

                for (ProductVo vo : shoppingCartVo.getProducts()) {
                    vo.setIsSelected(true);

                    //赋值当前店铺信息
                    vo.setSellerNo(SellerStoreInfo.getSellerNo());
                    vo.setSellerStoreId(SellerStoreInfo.getSellerStoreId());
                }
            }
        }

        // Returns the same object it was given, so fields that onSuccess sets on data also reach
        // the intent.
        return shoppingCartResponse;
    }

    /**
     * 获取套餐商品详情
     *
     * @param comboList
     */
    private void getProductComboCard(List<ProductComboCardReVo> comboList) {
        // A null or empty list shows a toast and sends no request. Otherwise a wait dialog stays
        // up until either callback closes it.
        if (comboList != null && !comboList.isEmpty()) {
            showWaitDialog();
            // The cached productComboId is sent along with the product codes, so createComboList
            // has to run before this call to fill it.
            ApiClient.getProductComboCard(comboList, productComboId, new ResultCallback<ShoppingCartResponse>() {
                @Override
                public void onSuccess(ShoppingCartResponse data) {

                    //全部设为默认选择
                    ShoppingCartResponse shoppingCartResponse = setShoppingCartSelected(data);

                    dismissWaitDialog();
                    Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                    // data and shoppingCartResponse are the same object, so this action type
                    // travels in the extra added below.
                    data.setActionType(ActionType.ProductCombo);
                    // The order screen receives the combo id and the prepared cart under these two
                    // keys.
                    intent.putExtra("ProductComboId", productComboId);
                    intent.putExtra("ShoppingCartResponseEx", shoppingCartResponse);
                    startActivity(intent);
                }

                @Override
                public void onFailure(String error) {
                    dismissWaitDialog();
                    Utils.showToast(error);
                }
            });

        } else {
            Utils.showToast("没有选择任何商品");
        }
    }

    /**
     * 计算支付金额
     *
     * @param mList
     */
    private void setPayMoney(List<ProductComboDetailVo> mList) {
        // Both sums stay in the unit that Utils.fenToYuan takes and are converted only for
        // display.
        int allComboMoney = 0;
        int allPayMoney = 0;
        if (mList != null && !mList.isEmpty()) {
            for (ProductComboDetailVo vo : mList) {
                // Only selected items with a combo price count. Example: selected items priced
                // 1000/800 and 500/450 (product/combo) give a pay total of 800+450=1250 and
                // savings of 200+50=250. An unselected item, or one with a null combo price, adds
                // nothing; a null product price adds to the pay total but not to the savings.
                if (vo.isSelected() && vo.getComboPrice() != null) {
                    allPayMoney += vo.getComboPrice();
                    if (vo.getProductPrice() != null) {
                        allComboMoney += vo.getProductPrice() - vo.getComboPrice();
                    }
                }
            }
        }

        // A null or empty list shows both totals as the conversion of 0, which replaces any
        // earlier totals.
        tvAllPayMoney.setText(Utils.fenToYuan(allPayMoney) + "元");
        tvAllComboMoney.setText(Utils.fenToYuan(allComboMoney) + "元");
    }

    private BaseQuickAdapter<ProductComboDetailVo, BaseViewHolder> getCommonAdapter(List<ProductComboDetailVo> mList, final Callback callback) {
        // Each row shows the name, the image, the combo price and a struck-through original price,
        // plus a checkbox whose state mirrors the item's selected flag.
        return new BaseQuickAdapter<ProductComboDetailVo, BaseViewHolder>(R.layout.fragment_promo_combo_item, mList) {

            @Override
            public void convert(BaseViewHolder holder, final ProductComboDetailVo productComboDetailVo) {
                holder.setText(R.id.tvMedicineName, StringUtils.noNull(productComboDetailVo.getProductName()));

                //药品图片
                ImageView ivMedicine = holder.getView(R.id.ivMedicine);
                ImageProxy.getInstance().loadListSmall(mContext, ivMedicine, productComboDetailVo.getProductImgUrl(), R.drawable.store_list_product_default);

                // Cleared first, so a recycled row shows no price of its previous item.
                holder.setText(R.id.tvMedicinePrice, "");
                holder.setText(R.id.tvMedicineNoPrice, "");
                if (productComboDetailVo.getComboPrice() != null) {
                    holder.setText(R.id.tvMedicinePrice, "\u00A5" + Utils.fenToYuan(productComboDetailVo.getComboPrice()));

                    // The original price is shown only when a combo price exists too; without a
                    // combo price both price fields stay empty.
                    if (productComboDetailVo.getProductPrice() != null) {

                        TextView tvNoPrice = holder.getView(R.id.tvMedicineNoPrice);

                        // setFlags replaces all paint flags with strike-through plus
                        // anti-aliasing.
                        tvNoPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                        tvNoPrice.setText("\u00A5" + Utils.fenToYuan(productComboDetailVo.getProductPrice()));
                    }
                }

                final CheckBox cbCombo = holder.getView(R.id.cbCombo);
                // A main product, or any item in a fixed combo, is locked on and forced selected
                // while binding, as initListHelper already selected it for the totals and the order.
                if (productComboDetailVo.getIsMainProduct() == Bool.TRUE || mProductComboVo.getComboType() == ComboType.Fixed) {
                    cbCombo.setEnabled(false);
                    cbCombo.setChecked(true);
                    productComboDetailVo.setIsSelected(true);
                } else {
                    // Enabled again because a recycled row may have been locked for a previous
                    // item.
                    cbCombo.setEnabled(true);
                    // The checked state comes from the item, not from the view, so a recycled row
                    // shows its own item's selection.
                    cbCombo.setChecked(productComboDetailVo.isSelected());
                    cbCombo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The checkbox has already toggled by the time the click arrives, so
                            // its checked state is the new selection.
                            productComboDetailVo.setIsSelected(cbCombo.isChecked());
                            // Redraws all rows, then lets the fragment recompute the totals
                            // through the callback.
                            notifyDataSetChanged();
                            callback.onCallback(view);
                        }
                    });
                }

            }
        };
    }

}
