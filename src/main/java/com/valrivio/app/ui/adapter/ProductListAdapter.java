/*
 * Binds products into list-view rows: name, sales price, original price, small image and a cart
 * icon. Rows are never hidden, and this adapter sets no detail click. Unlike the grid adapters,
 * the original price text is filled whenever it exists, even if it equals the sales price, and
 * both price texts are cleared when the sales price is missing.
 */
package com.valrivio.app.ui.adapter;

import android.content.Context;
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
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.Utils;

import java.util.List;

/**
 * 描述:商品列表适配器
 */
public class ProductListAdapter extends CommonAdapter<ProductVo> {
    /**
     * Always uses activity_medicine_list_item, so that layout must contain every view id
     * referenced in convert.
     */
    public ProductListAdapter(Context context, List<ProductVo> datas) {
        super(context, datas, R.layout.activity_medicine_list_item);
    }

    @Override
    public void convert(ViewHolder holder, final ProductVo productVo) {
        holder.setText(R.id.tvMedicineName, StringUtils.noNull(productVo.getProductName()));
        // Prices are set only when a sales price exists; without one both price texts are cleared.
        if (productVo.getProductSalesPrice() != null) {
            holder.setText(R.id.tvMedicinePrice, "¥" + Utils.fenToYuan(productVo.getProductSalesPrice()));
            // The original price is shown only together with a sales price. A sales price of 900
            // with a price of 900 still prints both.
            if (productVo.getProductPrice() != null) {
                TextView tvNoPrice = holder.getView(R.id.tvMedicineNoPrice);
                // setFlags replaces the paint's flags with strike-through plus anti-aliasing only.
                tvNoPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                tvNoPrice.setText("¥" + Utils.fenToYuan(productVo.getProductPrice()));
            } else {
                holder.setText(R.id.tvMedicineNoPrice, "");
            }
        } else {
            holder.setText(R.id.tvMedicinePrice, "");
            holder.setText(R.id.tvMedicineNoPrice, "");
        }

        //加载图片
        ImageView imageView = holder.getView(R.id.ivMedicine);
        // Loads the small list image size, with the home list default drawable as the placeholder.
        ImageProxy.getInstance().loadListSmall(mContext, imageView, productVo.getProductImgUrl(), R.drawable.home_list_product_default);

        // The cart icon is hidden when RxFlag is Bool.TRUE. Otherwise a tap calls the two-argument
        // cart helper with the bound item.
        holder.setVisible(R.id.ivShopCart, (productVo.getRxFlag() != Bool.TRUE));
        holder.setOnClickListener(R.id.ivShopCart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.AddShoppingCart(mContext, productVo);
            }
        });
    }
}
