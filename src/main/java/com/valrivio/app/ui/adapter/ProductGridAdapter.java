/*
 * Binds product data to the cells of a list-view grid: name, sales price, struck-through original
 * price, image, cart icon and a tap target that opens the product details. A row whose product
 * code is null is hidden, and none of its views are bound. The cart click hands the item, the
 * optional listener and true to UIHelper.AddShoppingCart. Opening details depends on the data list
 * and the holder's real position at the moment of the click.
 */
package com.valrivio.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.benz.common.adapter.ViewHolder;
import com.benz.common.adapter.abslistview.CommonAdapter;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.listener.OnAddCartClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.Utils;

import java.util.List;

/**
 * 描述: 品规列表适配器
 */
public class ProductGridAdapter extends CommonAdapter<ProductVo> {
    /**
     * Set only by the three-argument constructor. It stays null with the two-argument constructor
     * and is passed to the cart helper either way.
     */
    private OnAddCartClickListener listener;

    public ProductGridAdapter(Context context, List<ProductVo> datas, OnAddCartClickListener listener) {
        super(context, datas, R.layout.activity_store_product_grid_item);
        this.listener = listener;
    }

    public ProductGridAdapter(Context context, List<ProductVo> datas) {
        super(context, datas, R.layout.activity_store_product_grid_item);
    }

    @Override
    public void convert(final ViewHolder holder, final ProductVo productVo) {
        // Rows whose product code is null are hidden and get no text, image or click listeners set.
        holder.getConvertView().setVisibility(productVo.getProductCode() != null ? View.VISIBLE : View.INVISIBLE);
        if (productVo.getProductCode() != null) {
            holder.setText(R.id.tvMedicineName, StringUtils.noNull(productVo.getProductName()));
            // Without a sales price, the else branch clears the price text and hides the original
            // price. Recycled cells therefore never keep a previous product's prices.
            if (productVo.getProductSalesPrice() != null) {
                holder.setText(R.id.tvMedicineSalesPrice, "¥" + Utils.fenToYuan(productVo.getProductSalesPrice()));
                TextView tvNoPrice = holder.getView(R.id.tvMedicineOriginalPrice);
                // setFlags replaces every paint flag with just strike-through and anti-aliasing,
                // so any other flag already on the view's paint is dropped.
                tvNoPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                // The original price is shown only when it exists and differs from the sales
                // price. Example: sales price 1200 with price 1500 shows both, with 1500 struck
                // through; price 1200 or null hides it.
                if (productVo.getProductPrice() == null || productVo.getProductPrice().equals(productVo.getProductSalesPrice()))
                    tvNoPrice.setVisibility(View.INVISIBLE);
                else {
                    tvNoPrice.setText("¥" + Utils.fenToYuan(productVo.getProductPrice()));
                    tvNoPrice.setVisibility(View.VISIBLE);
                }
            } else {
                holder.setText(R.id.tvMedicineSalesPrice, "");
                holder.getView(R.id.tvMedicineOriginalPrice).setVisibility(View.INVISIBLE);
            }

            ImageView imageView = holder.getView(R.id.ivMedicine);
            // Loads the image at the medium list size, with the grid default drawable as the
            // placeholder.
            ImageProxy.getInstance().loadListMedium(mContext, imageView, productVo.getProductImgUrl(), R.drawable.store_grid_product_default);

            // The cart icon is hidden for items whose RxFlag is Bool.TRUE. The click listener
            // below is attached either way.
            holder.setVisible(R.id.ivShopCart, (productVo.getRxFlag() != Bool.TRUE));
            holder.setOnClickListener(R.id.ivShopCart, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.AddShoppingCart(mContext, productVo, listener, true);
                }
            });
            //详情
            holder.setOnClickListener(R.id.btProductItem, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the row up again through mDatas at click time instead of using the
                    // bound item, and opens details only if that row's code is not empty. The
                    // intent still carries the bound productVo, keyed by ProductVo's simple name.
                    if (!StringUtils.isEmpty(mDatas.get(holder.getRealPosition()).getProductCode())) {
                        Intent intent = new Intent(mContext, MedicineDetailsActivity.class);
                        intent.putExtra(ProductVo.class.getSimpleName(), productVo);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
