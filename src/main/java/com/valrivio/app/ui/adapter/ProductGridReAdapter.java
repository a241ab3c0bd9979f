/*
 * Does the same cell binding as ProductGridAdapter, but for a RecyclerView through
 * BaseQuickAdapter, with the item layout supplied by the caller. A row whose product code is null
 * is hidden and left unbound. Otherwise the cell shows the name, sales and original prices, the
 * image and a cart icon unless the item has RxFlag TRUE. The cart click uses the two-argument
 * AddShoppingCart, which takes no listener. The detail tap passes the bound item straight to
 * MedicineDetailsActivity.
 */
package com.valrivio.app.ui.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.benz.common.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.Utils;

import java.util.List;

public class ProductGridReAdapter extends BaseQuickAdapter<ProductVo, BaseViewHolder> {



    /**
     * The layout passed in must contain every view id that convert looks up, including ivShopCart
     * and btProductItem.
     */
    public ProductGridReAdapter(int layoutResId, List<ProductVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  final ProductVo productVo) {
        // Rows with a null product code are left unbound and hidden.
        helper.itemView.setVisibility(productVo.getProductCode() != null ? View.VISIBLE : View.INVISIBLE);
        if (productVo.getProductCode() != null) {
            helper.setText(R.id.tvMedicineName, StringUtils.noNull(productVo.getProductName()));
            if (productVo.getProductSalesPrice() != null) {
                helper.setText(R.id.tvMedicineSalesPrice, "¥" + Utils.fenToYuan(productVo.getProductSalesPrice()));
                TextView tvNoPrice = helper.getView(R.id.tvMedicineOriginalPrice);
                tvNoPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                // Same rule as the grid list adapter: the struck original price appears only when
                // it is non-null and not equal to the sales price. Example: 800 against 800 hides
                // it; 800 against 1000 shows 1000.
                if (productVo.getProductPrice() == null || productVo.getProductPrice().equals(productVo.getProductSalesPrice()))
                    tvNoPrice.setVisibility(View.INVISIBLE);
                else {
                    tvNoPrice.setText("¥" + Utils.fenToYuan(productVo.getProductPrice()));
                    tvNoPrice.setVisibility(View.VISIBLE);
                }
            } else {
                helper.setText(R.id.tvMedicineSalesPrice, "");
                helper.getView(R.id.tvMedicineOriginalPrice).setVisibility(View.INVISIBLE);
            }

            ImageView imageView = helper.getView(R.id.ivMedicine);
            // Medium-size image load, with the grid default drawable as the placeholder.
            ImageProxy.getInstance().loadListMedium(mContext, imageView, productVo.getProductImgUrl(), R.drawable.store_grid_product_default);

            // Prescription items, where RxFlag is Bool.TRUE, get no visible cart icon.
            helper.setVisible(R.id.ivShopCart, (productVo.getRxFlag() != Bool.TRUE));
             helper.setOnClickListener(R.id.ivShopCart, new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     UIHelper.AddShoppingCart(mContext, productVo);
                 }
             });
            //详情
             helper.setOnClickListener(R.id.btProductItem, new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // The detail screen receives the item bound to this cell under ProductVo's
                     // simple name, and MedicineDetailsActivity must read it with that key.
                     if(productVo != null) {
                         Intent intent = new Intent(mContext, MedicineDetailsActivity.class);
                         intent.putExtra(ProductVo.class.getSimpleName(), productVo);
                         mContext.startActivity(intent);
                     }
                 }
             });
        }
    }

}
