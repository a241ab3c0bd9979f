/*
 * Builds one row per store from the handed-over cart, keeps what each store needs in a StoreItem,
 * and sums everything into the pay amount in calculate. On start the store rows are built first,
 * then the total is computed, the default address is fetched and coupons are requested. Setting
 * any address also refetches freight; that answer fills each store's freight and promotion buttons
 * and recalculates. Picking a coupon or toggling the points checkbox recalculates too, and
 * usablePoint keeps the figure that getCreateOrder later sends. Submitting turns each StoreItem
 * into a CreateOrderStoreVo with the same product lines used for the freight request.
 */
package com.valrivio.app.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.client.address.AddressListResponse;
import com.valrivio.app.entity.message.client.cart.ShoppingCartResponse;
import com.valrivio.app.entity.message.client.order.CreateOrderRequest;
import com.valrivio.app.entity.message.client.order.CreateOrderResponse;
import com.valrivio.app.entity.message.client.order.FreightResponse;
import com.valrivio.app.entity.message.client.order.OrderCouponsResponse;
import com.valrivio.app.entity.message.vo.AddressVo;
import com.valrivio.app.entity.message.vo.CouponVo;
import com.valrivio.app.entity.message.vo.CreateOrderStoreVo;
import com.valrivio.app.entity.message.vo.FindUserCouponsVo;
import com.valrivio.app.entity.message.vo.OrderProdcutVo;
import com.valrivio.app.entity.message.vo.OrderStoreFreightVo;
import com.valrivio.app.entity.message.vo.OrderStoreVo;
import com.valrivio.app.entity.message.vo.ProductComboForOrderVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.RecipientVo;
import com.valrivio.app.entity.message.vo.ShoppingCartVo;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.logic.buynow.ShopComboDialog;
import com.valrivio.app.logic.buynow.ShopGiveDialog;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单: the lines handed over under "ShoppingCartResponseEx" (from the cart, buy now or a
 * combo with "ProductComboId"), per store with freight, spend-and-save and gift promotions, a
 * coupon and a message; the delivery address (default first, changed through MyAddressActivity),
 * points, and the amount to pay. Submitting creates the orders; a zero amount takes the zero-pay
 * path, any other goes to OrderPayActivity.
 */
public class OrderConfirmActivity extends BaseActivity {

    /** Request and result code of MyAddressActivity, which returns "RecipientVo". */
    private static final int RESULT_ADDRESS = 1;

    @ViewInject(R.id.tvOrderAddressName)
    private TextView tvOrderAddressName;
    @ViewInject(R.id.tvOrderAddressMobile)
    private TextView tvOrderAddressMobile;
    @ViewInject(R.id.tvOrderAddress)
    private TextView tvOrderAddress;
    @ViewInject(R.id.llOrderStores)
    private LinearLayout llOrderStores;
    @ViewInject(R.id.cbOrderPoint)
    private CheckBox cbOrderPoint;
    @ViewInject(R.id.tvOrderPayMoney)
    private TextView tvOrderPayMoney;

    private ShoppingCartResponse shoppingCartResponse;
    /**
     * May be null; when set, it is copied into every store's freight request and order request.
     */
    private Long productComboId;
    /**
     * The chosen address, or null. A null address is still sent, as a null AddressVo, to the
     * freight and create-order calls.
     */
    private RecipientVo recipientVo;
    private List<StoreItem> storeItems = new ArrayList<>();
    /**
     * Points that may be spent, worked out by calculate and sent by getCreateOrder only while the
     * checkbox is ticked.
     */
    private int usablePoint;

    /** One store of the order with what was chosen or computed for it. */
    private static class StoreItem {
        /**
         * Taken from the store's first product line.
         */
        Long storeId;
        ShoppingCartVo cart;
        /**
         * Sum of price times count over the store's lines, in the same units as freight and coupon
         * money.
         */
        int goodsMoney;
        /**
         * Null until the freight call answers for this store; from then on it is counted in the
         * total.
         */
        OrderStoreFreightVo freight;
        /**
         * Coupons the server offers for this store; null when none came back.
         */
        List<CouponVo> coupons;
        /**
         * The chosen coupon, or null when none is used.
         */
        CouponVo coupon;
        View view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initViewsAndEvents() {
        shoppingCartResponse = (ShoppingCartResponse) getIntent().getSerializableExtra("ShoppingCartResponseEx");
        productComboId = (Long) getIntent().getSerializableExtra("ProductComboId");
        // Without a cart list there is nothing to confirm, so the screen closes before any request
        // is made.
        if (shoppingCartResponse == null || shoppingCartResponse.getCartList() == null) {
            Utils.showToast("订单错误");
            finish();
            return;
        }
        for (ShoppingCartVo cart : shoppingCartResponse.getCartList()) {
            addStore(cart);
        }
        // Runs after every row exists, so the address and coupon answers find their rows, and a
        // first total without freight shows at once.
        calculate();
        getDefaultAddress();
        getFindOrderCoupons();
    }

    /** Adds a store's row: its name and lines, then freight, promotions, coupon and message. */
    private void addStore(ShoppingCartVo cart) {
        // A cart with no products gets no row and no StoreItem, so it is left out of every request
        // and of the total.
        if (cart.getProducts() == null || cart.getProducts().isEmpty()) return;
        StoreItem item = new StoreItem();
        item.cart = cart;
        item.storeId = cart.getProducts().get(0).getStoreId();
        item.view = View.inflate(this, R.layout.activity_order_confirm_store_item, null);
        ((TextView) item.view.findViewById(R.id.tvStoreName)).setText(StringUtils.noNull(cart.getStoreName()));
        LinearLayout llStoreMedicines = (LinearLayout) item.view.findViewById(R.id.llStoreMedicines);
        for (ProductVo productVo : cart.getProducts()) {
            View row = View.inflate(this, R.layout.activity_order_confirm_store_medicine_item, null);
            ((TextView) row.findViewById(R.id.tvStoreMedicineName)).setText(StringUtils.noNull(productVo.getProductName()));
            ((TextView) row.findViewById(R.id.tvStoreMedicinePrice)).setText("￥" + Utils.fenToYuan(productVo.getProductSalesPrice()));
            ((TextView) row.findViewById(R.id.tvStoreMedicineCount)).setText("x" + StringUtils.noNull(productVo.getProductCount()));
            ImageProxy.getInstance().loadListSmall(this, (ImageView) row.findViewById(R.id.ivStoreMedicine),
                    productVo.getProductImgUrl(), R.drawable.store_category_product_default);
            llStoreMedicines.addView(row);
            // Example: price 1250 and count 2 add 2500 to goodsMoney; a null price or count counts
            // as 0.
            item.goodsMoney += StringUtils.noNull(productVo.getProductSalesPrice()) * StringUtils.noNull(productVo.getProductCount());
        }
        // The click listener captures this item, so each row's coupon button opens the coupons of
        // its own store.
        final StoreItem storeItem = item;
        item.view.findViewById(R.id.btCoupons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCoupon(storeItem);
            }
        });
        storeItems.add(item);
        llOrderStores.addView(item.view);
    }

    /** 默认地址 */
    private void getDefaultAddress() {
        ApiClient.getFindAddressList(Bool.TRUE, new ResultCallback<AddressListResponse>() {
            @Override
            public void onSuccess(AddressListResponse response) {
                List<RecipientVo> list = response.getAddressList();
                // Only the first address of the list is used. An empty list or a failed call
                // leaves the order with no address.
                setAddress(list == null || list.isEmpty() ? null : list.get(0));
            }

            @Override
            public void onFailure(String error) {
                setAddress(null);
            }
        });
    }

    private void setAddress(RecipientVo recipientVo) {
        this.recipientVo = recipientVo;
        if (recipientVo == null) {
            tvOrderAddressName.setText("请添加收货地址");
            tvOrderAddressMobile.setText("");
            tvOrderAddress.setText("");
        } else {
            tvOrderAddressName.setText("收货人：" + StringUtils.noNull(recipientVo.getUserName()));
            tvOrderAddressMobile.setText(StringUtils.noNull(recipientVo.getMobile()));
            tvOrderAddress.setText(recipientVo.fullAddress());
        }
        // Every address change, including a change to none, refetches freight, since freight is
        // asked for with the address.
        getFindFreight();
    }

    private AddressVo addressVo() {
        if (recipientVo == null) return null;
        AddressVo addressVo = new AddressVo();
        addressVo.setAddressId(recipientVo.getId());
        addressVo.setAddressProvince(recipientVo.getAddressProvince());
        addressVo.setAddressCity(recipientVo.getAddressCity());
        addressVo.setAddressArea(recipientVo.getAddressArea());
        addressVo.setAddressDetail(recipientVo.getAddressDetail());
        return addressVo;
    }

    /**
     * Fills in the store id, the combo id and the product lines shared by the freight request and
     * the create-order request. It returns the same object it was given, typed as the caller's
     * subclass.
     */
    private <T extends OrderStoreVo> T orderStoreVo(StoreItem item, T vo) {
        vo.setStoreId(item.storeId);
        vo.setProductComboId(productComboId);
        List<OrderProdcutVo> products = new ArrayList<>();
        for (ProductVo p : item.cart.getProducts()) {
            products.add(new OrderProdcutVo(p.getProductCode(), p.getProductCount(), p.getSellerNo(), p.getSellerStoreId()));
        }
        vo.setProducts(products);
        return vo;
    }

    /** 运费 and the promotions reached, per store */
    private void getFindFreight() {
        List<OrderStoreVo> list = new ArrayList<>();
        for (StoreItem item : storeItems) {
            list.add(orderStoreVo(item, new OrderStoreVo()));
        }
        ApiClient.getFindFreight(shoppingCartResponse.getActionType(), addressVo(), list, new ResultCallback<FreightResponse>() {
            @Override
            public void onSuccess(FreightResponse response) {
                // A null list leaves earlier freight in place and skips the recalculation.
                if (response.getFreightList() == null) return;
                for (OrderStoreFreightVo freight : response.getFreightList()) {
                    for (StoreItem item : storeItems) {
                        // Matched by store id. A store with no entry in the answer keeps its
                        // previous freight, and a store with a null id never gets one.
                        if (item.storeId != null && item.storeId.equals(freight.getStoreId())) {
                            item.freight = freight;
                            int money = StringUtils.noNull(freight.getFreightMoney());
                            ((TextView) item.view.findViewById(R.id.tvFreight)).setText(money == 0 ? "快递 免运费" : "快递 ￥" + Utils.fenToYuan(money));
                            setProductComboDetail(item.view, freight.getComboForOrderVo());
                        }
                    }
                }
                // Recalculated once after all entries are applied, since freight is part of the
                // total and of the points cap.
                calculate();
            }

            @Override
            public void onFailure(String error) {
                Utils.showToast(error);
            }
        });
    }

    /** 满减 through ShopComboDialog, 满赠 through ShopGiveDialog, as the order detail shows them. */
    private void setProductComboDetail(View view, final ProductComboForOrderVo combo) {
        View btShopCombo = view.findViewById(R.id.btShopCombo);
        View btShopGive = view.findViewById(R.id.btShopGive);
        // Shared do-nothing listener; the dialogs only show the promotions.
        final OnDialogClickListener none = new OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
            }

            @Override
            public void onCancel(View v) {
            }
        };
        // Each button is hidden when its list is null or empty, so a promotion dropped by a later
        // freight answer is hidden again.
        if (combo == null || combo.getOrderStoresDis() == null || combo.getOrderStoresDis().isEmpty()) {
            btShopCombo.setVisibility(View.GONE);
        } else {
            btShopCombo.setVisibility(View.VISIBLE);
            ((TextView) btShopCombo.findViewById(R.id.tvShopCombo)).setText("省" + Utils.fenToYuan(combo.getPromotionTotal()) + "元");
            btShopCombo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShopComboDialog(mContext, combo.getOrderStoresDis()).showDialog(none);
                }
            });
        }
        if (combo == null || combo.getOrderGiving() == null || combo.getOrderGiving().isEmpty()) {
            btShopGive.setVisibility(View.GONE);
        } else {
            btShopGive.setVisibility(View.VISIBLE);
            btShopGive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShopGiveDialog(mContext, combo.getOrderGiving()).showDialog(none);
                }
            });
        }
    }

    /** 可用优惠券, per store */
    private void getFindOrderCoupons() {
        // One entry per store with its goods money; orderMoney is their sum, without freight.
        List<FindUserCouponsVo> requestVo = new ArrayList<>();
        int orderMoney = 0;
        for (StoreItem item : storeItems) {
            requestVo.add(new FindUserCouponsVo(item.storeId, item.goodsMoney));
            orderMoney += item.goodsMoney;
        }
        ApiClient.getFindOrderCoupons(orderMoney, requestVo, new ResultCallback<OrderCouponsResponse>() {
            @Override
            public void onSuccess(OrderCouponsResponse response) {
                for (StoreItem item : storeItems) {
                    // The map is keyed by store id. A store missing from it reads "无可用", and its
                    // coupon button then does nothing.
                    item.coupons = response.getCouponsMap() == null ? null : response.getCouponsMap().get(item.storeId);
                    int size = item.coupons == null ? 0 : item.coupons.size();
                    ((TextView) item.view.findViewById(R.id.tvCoupons)).setText(size == 0 ? "无可用" : size + "张可用");
                }
            }

            // On failure, coupons stay null for every store, so no coupon can be chosen.
            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void chooseCoupon(final StoreItem item) {
        if (item.coupons == null || item.coupons.isEmpty()) return;
        // One more slot than there are coupons, for the final no-coupon choice.
        final String[] names = new String[item.coupons.size() + 1];
        for (int i = 0; i < item.coupons.size(); i++) {
            CouponVo c = item.coupons.get(i);
            names[i] = StringUtils.noNull(c.getName()) + " ￥" + Utils.fenToYuan(c.getMoney());
        }
        names[names.length - 1] = "不使用优惠券";
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The last index, equal to the coupon count, clears the choice; with two coupons,
                // which 2 sets coupon to null. The label shows the discount actually applied,
                // capped at the goods money, so a 3000 coupon on 2500 of goods shows 2500.
                item.coupon = which < item.coupons.size() ? item.coupons.get(which) : null;
                ((TextView) item.view.findViewById(R.id.tvCoupons)).setText(item.coupon == null ? "不使用优惠券"
                        : "-￥" + Utils.fenToYuan(Math.min(item.goodsMoney, StringUtils.noNull(item.coupon.getMoney()))));
                calculate();
            }
        }).show();
    }

    /** 实付款: goods and freight less coupons, then less the points (at most half, 1 point = 1 fen). */
    private void calculate() {
        // Example for one store: goods 2500, freight 600 and a 3000 coupon give 2500 + 600 - 2500
        // = 600, so usablePoint becomes the smaller of the user's points and 300.
        int money = 0;
        for (StoreItem item : storeItems) {
            money += item.goodsMoney;
            if (item.freight != null) money += StringUtils.noNull(item.freight.getFreightMoney());
            // A coupon never takes more than the store's goods money, so freight is never
            // discounted.
            if (item.coupon != null) money -= Math.min(item.goodsMoney, StringUtils.noNull(item.coupon.getMoney()));
        }
        // money / 2 is integer division, so a total of 601 allows 300 points.
        usablePoint = Math.min(StringUtils.noNull(UserInfo.getInstance().getPoint()), money / 2);
        cbOrderPoint.setText("可用" + usablePoint + "积分抵" + Utils.fenToYuan(usablePoint) + "元");
        cbOrderPoint.setEnabled(usablePoint > 0);
        // With nothing usable the box is unticked as well as disabled, so no stale tick can take
        // points off.
        if (usablePoint == 0) cbOrderPoint.setChecked(false);
        if (cbOrderPoint.isChecked()) money -= usablePoint;
        tvOrderPayMoney.setText("实付款：￥" + Utils.fenToYuan(money));
    }

    @OnClick({R.id.rlOrderAddress, R.id.cbOrderPoint, R.id.btOrderSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlOrderAddress:
                // Passes the current address, possibly null, and waits for the result in
                // onActivityResult.
                Intent intent = new Intent(this, MyAddressActivity.class);
                intent.putExtra("RecipientVo", recipientVo);
                startActivityForResult(intent, RESULT_ADDRESS);
                break;
            case R.id.cbOrderPoint:
                // Ticking or unticking changes the total, so it is recomputed with the box's new
                // state.
                calculate();
                break;
            case R.id.btOrderSubmit:
                getCreateOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is tested. A result carrying RecipientVo sets that address and
        // refetches freight; any other result leaves the address as it was.
        if (resultCode == RESULT_ADDRESS && data != null) {
            setAddress((RecipientVo) data.getSerializableExtra("RecipientVo"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 创建订单 */
    private void getCreateOrder() {
        CreateOrderRequest request = new CreateOrderRequest();
        request.setAddress(addressVo());
        request.setActionType(shoppingCartResponse.getActionType());
        // Points are sent only when the box is ticked, and then as the figure last computed by
        // calculate.
        if (cbOrderPoint.isChecked()) request.setPoint(usablePoint);
        List<CreateOrderStoreVo> stores = new ArrayList<>();
        for (StoreItem item : storeItems) {
            CreateOrderStoreVo vo = orderStoreVo(item, new CreateOrderStoreVo());
            vo.setFreight(item.freight);
            if (item.coupon != null) {
                // The user coupon id is preferred; the coupon id is used only when it is null.
                vo.setCouponId(item.coupon.getUserCouponId() != null ? item.coupon.getUserCouponId() : item.coupon.getCouponId());
            }
            // Each store's message is read from its row at submit time and trimmed.
            vo.setMemo(((EditText) item.view.findViewById(R.id.etLeaveMessage)).getText().toString().trim());
            stores.add(vo);
        }
        request.setOrderStoreList(stores);
        showWaitDialog();
        ApiClient.getCreateOrder(request, new ResultCallback<CreateOrderResponse>() {
            @Override
            public void onSuccess(CreateOrderResponse response) {
                dismissWaitDialog();
                // Understock (1043) arrives here too, with the lines that fell short.
                if (response.getErrorAmountList() != null && !response.getErrorAmountList().isEmpty()) {
                    // The server message is shown with each short line's product name below it,
                    // and the screen stays open without going on to payment.
                    StringBuilder names = new StringBuilder(StringUtils.noNull(response.getMessage()));
                    for (ProductVo p : response.getErrorAmountList()) names.append("\n").append(StringUtils.noNull(p.getProductName()));
                    Utils.showToast(names.toString());
                    return;
                }
                // Sets the cart refresh flag before leaving for payment.
                TransferRefresh.getInstance().setCartRefresh(true);
                // A null pay amount counts as 0 and takes the zero-pay path with the order
                // numbers. Any other amount opens OrderPayActivity with the pay order number and
                // the amount.
                if (StringUtils.noNull(response.getOrderPayMoney()) == 0) {
                    UIHelper.goPayZeroOrder(OrderConfirmActivity.this, response.getOrderNoList());
                } else {
                    Intent intent = new Intent(OrderConfirmActivity.this, OrderPayActivity.class);
                    intent.putExtra("PayOrderNo", response.getPayOrderNo());
                    intent.putExtra("PayMoney", response.getOrderPayMoney());
                    intent.putExtra("isOrderList", false);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String error) {
                dismissWaitDialog();
                Utils.showToast(error);
            }
        });
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "确认订单";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }
}
