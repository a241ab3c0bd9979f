/*
 * Loads the cart from ApiClient, flattens it into rows, and drives StoreCartAdapter, the bottom
 * bar and the empty-state child fragment from that one list. Every reload goes through
 * setCartList, which marks each row selected and recomputes the total. A reload can come from
 * creation, an EventCart refresh, a refresh in StoreCartEmptyFragment or a finished delete. The
 * adapter calls back into onCalculate when a selection changes. Settle and delete both walk rows
 * and rebuild the store grouping from the header rows, so the header-then-lines order of rows must
 * be kept.
 */
package com.valrivio.app.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.valrivio.app.R;
import com.valrivio.app.adapter.StoreCartAdapter;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.base.BaseFragment;
import com.valrivio.app.entity.eventbus.EventCart;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.cart.ShoppingCartResponse;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.ShoppingCartVo;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.listener.OnCalculateListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.OrderConfirmActivity;
import com.valrivio.app.utils.Utils;
import com.valrivio.app.views.NoScollListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车 (page 0 of MainStoreCartFragment): the cart lines grouped by store, selection per line,
 * store or all, the total of the selected lines, delete mode and check out. Below the lines, or in
 * their place when the cart is empty, StoreCartEmptyFragment shows its recommendations.
 */
public class StoreCartFragment extends BaseFragment implements OnCalculateListener {

    @ViewInject(R.id.lvStoreCart)
    private NoScollListView lvStoreCart;
    @ViewInject(R.id.llStoreCartBottom)
    private LinearLayout llStoreCartBottom;
    @ViewInject(R.id.cbStoreCartAll)
    private CheckBox cbStoreCartAll;
    @ViewInject(R.id.tvStoreCartTotal)
    private TextView tvStoreCartTotal;
    @ViewInject(R.id.btStoreCartSettle)
    private Button btStoreCartSettle;
    @ViewInject(R.id.btStoreCartDelete)
    private Button btStoreCartDelete;

    /** Store header rows (no product code) each followed by that store's lines. */
    private List<ProductVo> rows = new ArrayList<>();
    /**
     * The adapter shares the rows list by reference. rows is only cleared and refilled, never
     * replaced, so the adapter always sees the current list.
     */
    private StoreCartAdapter mAdapter;
    private StoreCartEmptyFragment emptyFragment;
    /**
     * Told after every reload whether the cart came back empty, and that includes a failed
     * request.
     */
    private Callback<Boolean> onEmptyCallback;
    /**
     * Stored so the mode can be set before the views exist; initViewsAndEvents applies it to the
     * bottom bar.
     */
    private boolean isDeleteState;

    public void setOnEmptyCallback(Callback<Boolean> onEmptyCallback) {
        this.onEmptyCallback = onEmptyCallback;
    }

    /** 编辑/完成: in delete mode the bottom bar offers 删除 instead of the total and 结算. */
    public void setDeleteState(boolean isDeleteState) {
        this.isDeleteState = isDeleteState;
        // The buttons are null until the views are injected. In that case only the flag is kept,
        // and initViewsAndEvents applies it later.
        if (btStoreCartDelete != null) {
            btStoreCartDelete.setVisibility(isDeleteState ? View.VISIBLE : View.GONE);
            btStoreCartSettle.setVisibility(isDeleteState ? View.GONE : View.VISIBLE);
            // INVISIBLE keeps the total's space in the layout while it is hidden, whereas the
            // buttons use GONE.
            tvStoreCartTotal.setVisibility(isDeleteState ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_cart;
    }

    @Override
    protected void initViewsAndEvents() {
        mAdapter = new StoreCartAdapter(mContext, rows, this);
        lvStoreCart.setAdapter(mAdapter);

        emptyFragment = new StoreCartEmptyFragment();
        // The empty fragment's refresh reloads this whole cart, not only the empty fragment's own
        // list.
        emptyFragment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getShoppingCartList();
            }
        });

        setDeleteState(isDeleteState);
        // Registered only after the adapter and emptyFragment exist, because a delivered EventCart
        // reloads the cart and setCartList uses both. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        getShoppingCartList();
    }

    @Subscribe
    public void onEvent(EventCart eventCart) {
        if (eventCart != null && (eventCart.isRefreshCart() || eventCart.isRefreshData())) {
            // TransferRefresh's cart flag is set back to false before the reload.
            TransferRefresh.getInstance().setCartRefresh(false);
            getShoppingCartList();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** 购物车列表 */
    private void getShoppingCartList() {
        ApiClient.getShoppingCartList(new ResultCallback<ShoppingCartResponse>() {
            @Override
            public void onSuccess(ShoppingCartResponse response) {
                setCartList(response.getCartList());
            }

            @Override
            public void onFailure(String error) {
                // A failed load is shown as an empty cart: the rows are cleared, the list and
                // bottom bar hide, and the empty state appears.
                setCartList(null);
            }
        });
    }

    private void setCartList(List<ShoppingCartVo> cartList) {
        rows.clear();
        if (cartList != null) {
            for (ShoppingCartVo store : cartList) {
                // A store with no products gets no header row. So every header is followed by at
                // least one line, and a cart holding only such stores leaves rows empty.
                if (store.getProducts() == null || store.getProducts().isEmpty()) continue;
                String storeName = StringUtils.noNull(store.getStoreName());
                ProductVo header = new ProductVo();
                header.setStoreName(storeName);
                // The header takes the store id of its first product. It never gets a product
                // code, and that missing code is how the rest of the class tells headers from
                // lines.
                header.setStoreId(store.getProducts().get(0).getStoreId());
                // Every header and line starts out selected after each reload, so any earlier
                // selection is lost.
                header.setIsSelected(true);
                rows.add(header);
                for (ProductVo productVo : store.getProducts()) {
                    productVo.setStoreName(storeName);
                    productVo.setIsSelected(true);
                    rows.add(productVo);
                }
            }
        }
        boolean isEmpty = rows.isEmpty();
        mAdapter.notifyDataSetChanged();
        lvStoreCart.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        llStoreCartBottom.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyFragment.setIsEmpty(isEmpty);
        // Added once the cart has answered, so that it asks for only the list that fits the cart.
        if (!emptyFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().replace(R.id.flStoreCartEmpty, emptyFragment).commitNowAllowingStateLoss();
        }
        if (onEmptyCallback != null) {
            onEmptyCallback.onCallback(isEmpty);
        }
        // Recomputed last, so the total, the 结算 count and 全选 match the freshly selected rows.
        onCalculate();
    }

    /** 计算总价: the selected lines' price times count; 全选 follows the lines. */
    @Override
    public void onCalculate() {
        int total = 0;
        int count = 0;
        boolean all = true;
        for (ProductVo productVo : rows) {
            if (productVo.getProductCode() == null) continue;
            if (productVo.isSelected()) {
                // The total is an integer sum of price times count, with noNull applied to each
                // value. For example, selected lines priced 1250 × 2 and 300 × 1 give total 2800
                // and count 2, so the button reads 结算(2). The count is of lines, not of items.
                total += StringUtils.noNull(productVo.getProductSalesPrice()) * StringUtils.noNull(productVo.getProductCount());
                count++;
            } else {
                all = false;
            }
        }
        // An empty cart has count 0, so 全选 is left unchecked instead of being checked with nothing
        // selected.
        cbStoreCartAll.setChecked(all && count > 0);
        tvStoreCartTotal.setText("合计：￥" + Utils.fenToYuan(total));
        btStoreCartSettle.setText("结算(" + count + ")");
    }

    @OnClick({R.id.cbStoreCartAll, R.id.btStoreCartSettle, R.id.btStoreCartDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cbStoreCartAll:
                // The CheckBox has already toggled when the click arrives. Every row, headers
                // included, copies its new state.
                for (ProductVo productVo : rows) {
                    productVo.setIsSelected(cbStoreCartAll.isChecked());
                }
                mAdapter.notifyDataSetChanged();
                onCalculate();
                break;
            case R.id.btStoreCartSettle:
                settle();
                break;
            case R.id.btStoreCartDelete:
                delete();
                break;
        }
    }

    /** 结算: the selected lines, grouped by store, go to OrderConfirmActivity. */
    private void settle() {
        List<ShoppingCartVo> cartList = new ArrayList<>();
        // store is the group being filled. A header row resets it, so the next selected line
        // starts a new group, and a store with no selected lines produces no group at all.
        ShoppingCartVo store = null;
        for (ProductVo productVo : rows) {
            if (productVo.getProductCode() == null) {
                store = null;
            } else if (productVo.isSelected()) {
                if (store == null) {
                    store = new ShoppingCartVo();
                    // The group takes its name from the line, which setCartList stamped with its
                    // store's name.
                    store.setStoreName(productVo.getStoreName());
                    store.setIsSelected(true);
                    store.setProducts(new ArrayList<ProductVo>());
                    cartList.add(store);
                }
                store.getProducts().add(productVo);
            }
        }
        if (cartList.isEmpty()) {
            Utils.showToast("没有选择任何商品");
            return;
        }
        ShoppingCartResponse response = new ShoppingCartResponse();
        response.setCartList(cartList);
        response.setIsSelected(true);
        Intent intent = new Intent(mContext, OrderConfirmActivity.class);
        // The key ShoppingCartResponseEx must match the one the receiving activity reads.
        intent.putExtra("ShoppingCartResponseEx", response);
        startActivity(intent);
    }

    /** 删除 the selected lines from the cart. */
    private void delete() {
        List<String> codes = new ArrayList<>();
        for (ProductVo productVo : rows) {
            // Only lines carry product codes, so headers are skipped even when selected.
            if (productVo.getProductCode() != null && productVo.isSelected()) {
                codes.add(productVo.getProductCode());
            }
        }
        if (codes.isEmpty()) {
            Utils.showToast("没有选择任何商品");
            return;
        }
        showWaitDialog();
        ApiClient.getDelShoppingCart(codes, new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage message) {
                dismissWaitDialog();
                // After a delete, the list is reloaded from the server instead of rows being
                // removed locally. A failed delete leaves the rows and their selection as they
                // were.
                getShoppingCartList();
            }

            @Override
            public void onFailure(String error) {
                dismissWaitDialog();
                Utils.showToast(error);
            }
        });
    }
}
