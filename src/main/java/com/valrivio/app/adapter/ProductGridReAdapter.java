/*
 * Binds ProductVo items into RecyclerView grid cells through RcvAdapterWrapper, with the item
 * layout given by the caller. Each bind sets the name, sales price, a struck-through original
 * price, a medium image with the grid placeholder, a cart icon and a tap that opens
 * MedicineDetailsActivity. Unlike the list-view grid adapter, the cart call passes no listener and
 * the tap does not look the item up again by position. Items without a product code become
 * invisible cells.
 */
package com.valrivio.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.benz.common.adapter.ViewHolder;
import com.benz.common.adapter.recyclerview.RcvAdapterWrapper;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.utils.Utils;

import java.util.List;

public class ProductGridReAdapter extends RcvAdapterWrapper<ProductVo> {

    /**
     * res is the item layout; it must hold the ids convert uses: tvMedicineName,
     * tvMedicineSalesPrice, tvMedicineOriginalPrice, ivMedicine, ivShopCart and btProductItem.
     */
    public ProductGridReAdapter(Context context, List<ProductVo> list, int res) {
        super(context, list, res);
    }

    @Override
    public void convert(ViewHolder holder, final ProductVo vo) {

        // Nothing is bound for an item without a product code; its row is hidden instead.
        holder.getConvertView().setVisibility(vo.getProductCode() == null ? View.INVISIBLE : View.VISIBLE);
        if (vo.getProductCode()==null)
            return;
        holder.setText(R.id.tvMedicineName, StringUtils.noNull(vo.getProductName()));

        // Prices are in fen and are shown as yuan. A null sales price clears the sales price and
        // hides the original one.
        if(vo.getProductSalesPrice()!=null) {
            holder.setText(R.id.tvMedicineSalesPrice,"￥" + Utils.fenToYuan(vo.getProductSalesPrice()));
            TextView originalPrice = (TextView) holder.getView(R.id.tvMedicineOriginalPrice);
            // The flags are set on each bind since the view may be reused, and setFlags overwrites
            // any other paint flags.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            // equals compares the two prices by value, so the struck price shows only when they
            // differ, e.g. 2500 against 1990.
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


        ImageProxy.getInstance().loadListMedium(mContext, image, vo.getProductImgUrl(), R.drawable.store_grid_product_default);


        // Hidden only when the Rx flag is Bool.TRUE; null or any other value leaves the cart icon
        // visible.
        holder.setVisible(R.id.ivShopCart, vo.getRxFlag()!=Bool.TRUE);
        holder.setOnClickListener(R.id.ivShopCart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.AddShoppingCart(mContext, vo);

            }
        });

        holder.setOnClickListener(R.id.btProductItem, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // vo is the final parameter captured at bind time, so the detail screen gets the
                // item bound then, not whatever now sits at this holder's position.
                if(vo!=null) {
                    Intent intent = new Intent(mContext, MedicineDetailsActivity.class);
                    intent.putExtra("ProductVo", vo);
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
