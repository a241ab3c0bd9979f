/*
 * Binds ProductVo items into RecyclerView cells through the library's recyclerview CommonAdapter,
 * with the item layout given by the caller. Each cell shows the name, a sales price with an
 * optional struck-through original price and a medium image with the home-list placeholder; no
 * cart icon is bound. Tapping a cell looks up the item at the holder's current position and opens
 * MedicineDetailsActivity only when that item's product code is non-empty.
 */
package com.valrivio.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.benz.common.adapter.ViewHolder;
import com.benz.common.adapter.recyclerview.CommonAdapter;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.utils.Utils;

import java.util.List;

public class ProductHorizReAdapter extends CommonAdapter<ProductVo> {

    /**
     * res is the item layout and must hold tvMedicineName, tvMedicineSalesPrice,
     * tvMedicineOriginalPrice, ivMedicine and btProductItem.
     */
    public ProductHorizReAdapter(Context context, List<ProductVo> list, int res) {
        super(context, list, res);
    }



    @Override
    public void convert(final ViewHolder holder, final ProductVo vo) {
        // Nothing is bound for an item without a product code; its row is hidden instead.
        holder.getConvertView().setVisibility(vo.getProductCode() == null ? View.INVISIBLE : View.VISIBLE);
        if (vo.getProductCode()==null)
            return;

        holder.setText(R.id.tvMedicineName, StringUtils.noNull(vo.getProductName()));

        // Prices are in fen and are shown as yuan. With a null sales price, the sales price is
        // cleared and the original one hidden.
        if(vo.getProductSalesPrice()!=null) {
            holder.setText(R.id.tvMedicineSalesPrice,"￥" + Utils.fenToYuan(vo.getProductSalesPrice()));
            TextView originalPrice = (TextView) holder.getView(R.id.tvMedicineOriginalPrice);
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            // The original price shows only when present and different, e.g. 2500 against a sales
            // price of 1990; equal values hide it.
            if (vo.getProductPrice() != null && !vo.getProductPrice().equals(vo.getProductSalesPrice())){
                originalPrice.setText("￥"+Utils.fenToYuan(vo.getProductPrice()));
                originalPrice.setVisibility(View.VISIBLE);
            }else {
                originalPrice.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.setText(R.id.tvMedicineSalesPrice, "");
            holder.getView(R.id.tvMedicineOriginalPrice).setVisibility(View.INVISIBLE);
        }


        ImageView image = (ImageView) holder.getView(R.id.ivMedicine);


        // Same medium size as the grid adapters, but with the home-list placeholder drawable.
        ImageProxy.getInstance().loadListMedium(mContext, image, vo.getProductImgUrl(), R.drawable.home_list_product_default);


        holder.setOnClickListener(R.id.btProductItem, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getRealPosition is read at click time, so the check applies to the item now at
                // that position, while the extra below sends the vo captured when the cell was
                // bound.
                ProductVo item = mDatas.get(holder.getRealPosition());

                if (StringUtils.isEmpty(item.getProductCode()))
                    return;
                Intent intent = new Intent(mContext, MedicineDetailsActivity.class);
                intent.putExtra("ProductVo", vo);
                mContext.startActivity(intent);
            }
        });
    }

}
