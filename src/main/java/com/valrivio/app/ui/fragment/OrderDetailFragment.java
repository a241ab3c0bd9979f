/*
 * Shows the details of one order from a serialized OrderInfoDetailResponse passed in the fragment
 * arguments. initViewsAndEvents reads that response once and fills three areas in a fixed order:
 * the order header (store, delivery, coupon, red packet, message, points), then the product list,
 * then the combo and gift buttons. The header and the products start other activities on tap. The
 * combo and gift buttons open display-only dialogs. Nothing is fetched over the network here;
 * every value comes from the passed response.
 */
package com.valrivio.app.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benz.common.adapter.ViewHolder;
import com.benz.common.adapter.abslistview.CommonAdapter;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.StoreQueryType;
import com.valrivio.app.entity.message.vo.OrderInfoDetailResponse;
import com.valrivio.app.entity.message.vo.OrderInfoDetailVo;
import com.valrivio.app.entity.message.vo.OrderInfoProductVo;
import com.valrivio.app.entity.message.vo.ProductComboForOrderVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.logic.buynow.ShopComboDialog;
import com.valrivio.app.logic.buynow.ShopGiveDialog;
import com.valrivio.app.ui.activity.FranchiserActivity;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.ui.activity.StoreActivity;
import com.valrivio.app.base.BaseFragment;
import com.valrivio.app.views.NoScollListView;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.Utils;

import java.util.List;

/**
 * @Discription: 订单详细
 */
public class OrderDetailFragment extends BaseFragment {
    @ViewInject(R.id.tvStoreName)
    private TextView tvStoreName;
    @ViewInject(R.id.lvOrderConfirmItem)
    private NoScollListView lvOrderConfirmItem;
    @ViewInject(R.id.tvFreight)
    private TextView tvFreight;
    @ViewInject(R.id.tvCoupons)
    private TextView tvCoupons;
    @ViewInject(R.id.tvPoint)
    private TextView tvPoint;
    @ViewInject(R.id.tvLeaveMessage)
    private TextView tvLeaveMessage;
    @ViewInject(R.id.btShopCombo)
    private RelativeLayout btShopCombo;
    @ViewInject(R.id.btShopGive)
    private RelativeLayout btShopGive;
    @ViewInject(R.id.btPlatCoupons)
    private RelativeLayout btPlatCoupons;
    @ViewInject(R.id.tvPlatCoupons)
    private TextView tvPlatCoupons;

    /**
     * Holds the response taken from the arguments; the click listeners read their data from the
     * objects passed down from it.
     */
    private OrderInfoDetailResponse orderInfoDetailResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // getArguments() must be non-null. If the "OrderInfoDetailResponse" entry is absent, the
        // cast yields null and no view is filled. When the response is present, getOrderInfo must
        // be non-null, because setOrderDetail dereferences it at once.
        orderInfoDetailResponse = (OrderInfoDetailResponse) getArguments().getSerializable("OrderInfoDetailResponse");
        if (orderInfoDetailResponse != null) {
            setOrderDetail(orderInfoDetailResponse.getOrderInfo());
            setOrderProductDetail(orderInfoDetailResponse.getProducts());
            setProductComboDetail(orderInfoDetailResponse.getComboForOrderVo());
        }
    }

    /**
     * 设置订单相关详情
     *
     * @param orderInfoDetailVo
     */
    private void setOrderDetail(final OrderInfoDetailVo orderInfoDetailVo) {
        tvStoreName.setText(StringUtils.noNull(orderInfoDetailVo.getStoreName()));
        // The tap picks the target screen by store type: StoreQueryType.Store opens StoreActivity,
        // and any other value, null included, opens FranchiserActivity. Both receive the same
        // "StoreId" long extra, so getStoreId must be non-null when tapped, because longValue
        // unboxes it.
        tvStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfoDetailVo.getStoreQueryType() == StoreQueryType.Store) {
                    Intent intent = new Intent(mContext, StoreActivity.class);
                    intent.putExtra("StoreId", orderInfoDetailVo.getStoreId().longValue());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, FranchiserActivity.class);
                    intent.putExtra("StoreId", orderInfoDetailVo.getStoreId().longValue());
                    startActivity(intent);
                }
            }
        });
        tvFreight.setText(StringUtils.noNull(orderInfoDetailVo.getDeliveryMethod()));

        // The check is on the coupon name, but the money is what gets shown: an order with a
        // coupon name shows its amount, and one without shows "未使用".
        if (orderInfoDetailVo.getCouponName() == null) {
            tvCoupons.setText("未使用");
        } else {
            tvCoupons.setText(Utils.fenToYuan(orderInfoDetailVo.getCouponMoney()) + "元");
        }

        //红包信息
        if(orderInfoDetailVo.getApportionCouponMoney() != null){
            //有红包信息显示
            btPlatCoupons.setVisibility(View.VISIBLE);
            tvPlatCoupons.setText(Utils.fenToYuan(orderInfoDetailVo.getApportionCouponMoney()) + "元");
        }else{
            //木有红包信息使用
            btPlatCoupons.setVisibility(View.GONE);
        }

        tvLeaveMessage.setText(StringUtils.noNull(orderInfoDetailVo.getMessage()));

        if (orderInfoDetailVo.getPoint() == null) {
            tvPoint.setText("未使用");
        } else {
            // The count and its money are shown as absolute values, so a negative stored point
            // total still reads as a positive number used and a positive amount.
            tvPoint.setText("已用" + Math.abs(orderInfoDetailVo.getPoint().intValue()) + "抵" + Utils.fenToYuan(Math.abs(orderInfoDetailVo.getPoint().intValue())) + "元");
        }
    }

    /**
     * 设置订单商品详情
     *
     * @param products
     */
    private void setOrderProductDetail(final List<OrderInfoProductVo> products) {
        // Each row shows the name, the price with a "¥" prefix, and the count as "x" plus the
        // number, so a count of 2 reads "x2". Concatenating with "" turns a null name into the
        // text "null".
        lvOrderConfirmItem.setAdapter(new CommonAdapter<OrderInfoProductVo>(mContext, products, R.layout.activity_order_confirm_store_medicine_item) {
            @Override
            public void convert(ViewHolder holder, OrderInfoProductVo vo) {
                holder.setText(R.id.tvStoreMedicineName, vo.getProductName() + "");
                holder.setText(R.id.tvStoreMedicinePrice, "¥" + Utils.fenToYuan(vo.getProductSalesPrice()));
                holder.setText(R.id.tvStoreMedicineCount, "x" + vo.getCount());
                ImageView ivStoreMedicine = (ImageView) holder.getView(R.id.ivStoreMedicine);
                ImageProxy.getInstance().loadListSmall(mContext, ivStoreMedicine, vo.getProductImgUrl(), R.drawable.store_category_product_default);
            }
        });

        // position indexes straight into products, the same list the adapter was built on. Only
        // the product code is copied into a fresh ProductVo, and the detail screen receives that
        // as its "ProductVo" extra.
        lvOrderConfirmItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductVo vo = new ProductVo();
                vo.setProductCode(products.get(position).getProductCode());
                Intent intent = new Intent(mContext, MedicineDetailsActivity.class);
                intent.putExtra("ProductVo", vo);
                startActivity(intent);

            }
        });
    }

    /**
     * 设置订单关联的商品组合、赠品信息
     *
     * @param productComboForOrderVo
     */
    private void setProductComboDetail(final ProductComboForOrderVo productComboForOrderVo) {
        // Each button is shown only when its own list has at least one entry. A null combo object
        // hides both buttons.
        if (productComboForOrderVo != null) {
            if (productComboForOrderVo.getOrderStoresDis() == null || productComboForOrderVo.getOrderStoresDis().size() <= 0) {
                btShopCombo.setVisibility(View.GONE);
            } else {
                btShopCombo.setVisibility(View.VISIBLE);
                btShopCombo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both dialog callbacks are empty, so confirming or cancelling only closes
                        // the dialog and changes no state here.
                        new ShopComboDialog(mContext, productComboForOrderVo.getOrderStoresDis()).showDialog(new OnDialogClickListener() {
                            @Override
                            public void onConfirm(View v) {
                            }

                            @Override
                            public void onCancel(View v) {

                            }
                        });
                    }
                });
                // The label sits inside the button layout and shows the combo's total saving as
                // "省…元".
                TextView tvShopCombo = (TextView) btShopCombo.findViewById(R.id.tvShopCombo);
                tvShopCombo.setText("省" + Utils.fenToYuan(productComboForOrderVo.getPromotionTotal()) + "元");
            }

            if (productComboForOrderVo.getOrderGiving() == null || productComboForOrderVo.getOrderGiving().size() <= 0) {
                btShopGive.setVisibility(View.GONE);
            } else {
                btShopGive.setVisibility(View.VISIBLE);
                btShopGive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShopGiveDialog(mContext, productComboForOrderVo.getOrderGiving()).showDialog(new OnDialogClickListener() {
                            @Override
                            public void onConfirm(View v) {
                            }

                            @Override
                            public void onCancel(View v) {

                            }
                        });
                    }
                });
            }
        } else {
            btShopCombo.setVisibility(View.GONE);
            btShopGive.setVisibility(View.GONE);
        }
    }
}
