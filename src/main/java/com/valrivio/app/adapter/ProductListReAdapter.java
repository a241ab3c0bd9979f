/*
 * RecyclerView counterpart of the list-view product row adapter, built on RcvAdapterWrapper with a
 * caller-supplied layout. It binds the same name, prices, small image and Rx-dependent cart icon,
 * and adds a tap on btMedicineItem that opens MedicineDetailsActivity with the bound product.
 * Product codes are not checked before binding or before opening the detail screen.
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

public class ProductListReAdapter extends RcvAdapterWrapper<ProductVo> {

    /**
     * res must hold tvMedicineName, tvMedicinePrice, tvMedicineNoPrice, ivMedicine, ivShopCart and
     * btMedicineItem.
     */
    public ProductListReAdapter(Context context, List<ProductVo> list, int res) {
        super(context, list, res);
    }

    @Override
    public void convert(ViewHolder holder, final ProductVo vo) {

        holder.setText(R.id.tvMedicineName, StringUtils.noNull(vo.getProductName()));

        // Both price fields are blanked when there is no sales price, so a reused row does not
        // keep old prices.
        if(vo.getProductSalesPrice()!=null) {
            holder.setText(R.id.tvMedicinePrice, "￥" + Utils.fenToYuan(vo.getProductSalesPrice()));
            // Shown whenever present, even if equal to the sales price, e.g. 1990 and 1990 both
            // appear.
            if (vo.getProductPrice() != null) {
                TextView notPrice = (TextView) holder.getView(R.id.tvMedicineNoPrice);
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

        // Hidden only when the Rx flag is Bool.TRUE.
        holder.setVisible(R.id.ivShopCart, vo.getRxFlag() != Bool.TRUE);
        holder.setOnClickListener(R.id.ivShopCart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.AddShoppingCart(mContext, vo);

            }
        });
        holder.setOnClickListener(R.id.btMedicineItem, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MedicineDetailsActivity.class);
                // Sends the vo captured at bind time; this putExtra overload needs ProductVo to be
                // Serializable or Parcelable.
                intent.putExtra("ProductVo", vo);
                mContext.startActivity(intent);
            }
        });
    }

}
