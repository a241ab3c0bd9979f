/*
 * Binds products into the cells of a horizontal RecyclerView with a layout supplied by the caller.
 * It shows the name, sales price, struck-through original price and image, and opens product
 * details on tap. A row whose product code is null is hidden and left unbound. This adapter has no
 * cart icon. It uses the home list default image, and it checks the product code again through
 * mDatas before opening details.
 */
package com.valrivio.app.ui.adapter;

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
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.Utils;

import java.util.List;

public class ProductHorizReAdapter extends CommonAdapter<ProductVo> {

    /**
     * layoutId must contain the name, both price views, ivMedicine and btProductItem.
     */
    public ProductHorizReAdapter(Context context, List<ProductVo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, final ProductVo productVo) {
        // Nothing is bound for rows whose product code is null; they are hidden instead.
        holder.getConvertView().setVisibility(productVo.getProductCode() != null ? View.VISIBLE : View.INVISIBLE);
        if (productVo.getProductCode() != null) {
            holder.setText(R.id.tvMedicineName, StringUtils.noNull(productVo.getProductName()));
            if (productVo.getProductSalesPrice() != null) {
                holder.setText(R.id.tvMedicineSalesPrice, "¥" + Utils.fenToYuan(productVo.getProductSalesPrice()));
                TextView tvNoPrice = holder.getView(R.id.tvMedicineOriginalPrice);
                tvNoPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                // Example: a sales price of 500 with an original price of 700 shows "¥" plus the
                // converted 700, struck through. A missing or equal original price hides that view
                // instead.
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
            // The placeholder here is the home list default drawable, not the store grid one.
            ImageProxy.getInstance().loadListMedium(mContext, imageView, productVo.getProductImgUrl(), R.drawable.home_list_product_default);

            //详情
            holder.setOnClickListener(R.id.btProductItem, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current row is read through holder.getRealPosition() at click time, and
                    // navigation happens only when its product code is not empty.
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
