/*
 * Binds ProductVo items into rows of a list-view adapter with the fixed
 * activity_medicine_list_item layout: name, sales price, struck-through original price, small
 * image and a cart icon that calls UIHelper.AddShoppingCart. Unlike the grid adapters, rows are
 * never hidden for a missing product code and no row tap is set here.
 */
package com.valrivio.app.adapter;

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
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.utils.Utils;

import java.util.List;

public class ProductListAdapter extends CommonAdapter<ProductVo> {

    public ProductListAdapter(Context context, List<ProductVo> list) {
        super(context, list, R.layout.activity_medicine_list_item);
    }

    @Override
    public void convert(ViewHolder holder, final ProductVo vo) {

        holder.setText(R.id.tvMedicineName, StringUtils.noNull(vo.getProductName()));

        // Without a sales price both price fields are blanked, so a reused row does not keep the
        // previous product's prices.
        if(vo.getProductSalesPrice()!=null) {
            holder.setText(R.id.tvMedicinePrice, "￥" + Utils.fenToYuan(vo.getProductSalesPrice()));
            // The original price shows whenever present, even when it equals the sales price, e.g.
            // 1990 and 1990 both appear.
            if (vo.getProductPrice() != null) {
                TextView notPrice = (TextView) holder.getView(R.id.tvMedicineNoPrice);
                // Set on each bind because the row may be reused; setFlags replaces every other
                // paint flag.
                notPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                notPrice.setText("￥" + Utils.fenToYuan(vo.getProductPrice()));
            } else {
                holder.setText(R.id.tvMedicineNoPrice, "");
            }
        } else {
            holder.setText(R.id.tvMedicinePrice, "");
            holder.setText(R.id.tvMedicineNoPrice, "");
        }


        ImageView image = (ImageView) holder.getView(R.id.ivMedicine);
        ImageProxy.getInstance().loadListSmall(mContext, image, vo.getProductImgUrl(), R.drawable.home_list_product_default);

        // The cart icon is hidden only when the Rx flag is Bool.TRUE; null shows it.
        holder.setVisible(R.id.ivShopCart, vo.getRxFlag() != Bool.TRUE);
        holder.setOnClickListener(R.id.ivShopCart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.AddShoppingCart(mContext, vo);

            }
        });
    }

}
