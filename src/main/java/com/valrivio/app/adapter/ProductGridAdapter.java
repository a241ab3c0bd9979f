/*
 * Binds ProductVo items into grid cells of a list-view adapter: name, sales price, a
 * struck-through original price, a medium image, a cart icon and a tap that opens the detail
 * screen. convert runs for each cell and sets every view it touches, because cells are reused
 * across items. The cart icon hands the product to UIHelper.AddShoppingCart along with the
 * optional OnAddCartClickListener, which stays null when the two-argument constructor is used.
 * Tapping a cell opens MedicineDetailsActivity with the product under the extra key "ProductVo".
 */
package com.valrivio.app.adapter;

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
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.listener.OnAddCartClickListener;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.utils.Utils;

import java.util.List;

public class ProductGridAdapter extends CommonAdapter<ProductVo> {

    /**
     * Null unless the three-argument constructor is used; it is only passed on to
     * UIHelper.AddShoppingCart.
     */
    OnAddCartClickListener listener;

    public ProductGridAdapter(Context context, List<ProductVo> list) {
        super(context, list, R.layout.activity_store_product_grid_item);
    }

    public ProductGridAdapter(Context context, List<ProductVo> list,OnAddCartClickListener listener) {
        super(context, list, R.layout.activity_store_product_grid_item);
        this.listener = listener;
    }


    @Override
    public void convert(final ViewHolder holder, final ProductVo vo) {
        // Nothing is bound for an item without a product code; its row is hidden instead.
        holder.getConvertView().setVisibility(vo.getProductCode() == null ? View.INVISIBLE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the empty cell's space in the grid.
        if (vo.getProductCode()==null)
            return;
        holder.setText(R.id.tvMedicineName, StringUtils.noNull(vo.getProductName()));

        // Prices are in fen and are shown as yuan; for example, 1990 fen is 19.9 yuan. When the
        // sales price is null, the sales price is cleared and the original one hidden.
        if(vo.getProductSalesPrice()!=null) {
            holder.setText(R.id.tvMedicineSalesPrice,"￥" + Utils.fenToYuan(vo.getProductSalesPrice()));
            TextView originalPrice = (TextView) holder.getView(R.id.tvMedicineOriginalPrice);
            // The flags are set on each bind because this TextView may come from a reused cell;
            // setFlags replaces all paint flags with just these two.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            // The original price shows only when present and different from the sales price, e.g.
            // 2500 against a sales price of 1990 is shown, while 1990 against 1990 is hidden.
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


        // The cart icon is hidden only when the Rx flag is Bool.TRUE; any other value, null
        // included, shows it.
        holder.setVisible(R.id.ivShopCart, vo.getRxFlag()!=Bool.TRUE);
        holder.setOnClickListener(R.id.ivShopCart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.AddShoppingCart(mContext, vo, listener, true);
            }
        });

        holder.setOnClickListener(R.id.btProductItem, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up again by the holder's position at click time, and a null
                // or empty product code there makes the tap do nothing; the intent still carries
                // the vo captured at bind time.
                ProductVo item = mDatas.get(holder.getRealPosition());
                if (StringUtils.isEmpty(item.getProductCode()))
                    return;
                Intent intent = new Intent(mContext, MedicineDetailsActivity.class);
                // This putExtra overload needs ProductVo to be Serializable or Parcelable.
                intent.putExtra("ProductVo", vo);
                mContext.startActivity(intent);
            }
        });
    }

}
