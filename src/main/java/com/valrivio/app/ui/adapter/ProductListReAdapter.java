/*
 * RecyclerView version of ProductListAdapter built on BaseQuickAdapter, with the layout passed in
 * by the caller. The price rules are the same: the sales price decides whether any price appears,
 * and the original price is shown whenever it exists. It also attaches a detail tap on
 * btMedicineItem, which opens MedicineDetailsActivity with no check on the product code.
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

/**
 * 描述:商品列表适配器
 */
public class ProductListReAdapter extends BaseQuickAdapter<ProductVo, BaseViewHolder> {
    /**
     * The layout must include btMedicineItem as well as the views that the list adapter uses.
     */
    public ProductListReAdapter(int layoutResId, List<ProductVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductVo productVo) {
        helper.setText(R.id.tvMedicineName, StringUtils.noNull(productVo.getProductName()));
        if (productVo.getProductSalesPrice() != null) {
            helper.setText(R.id.tvMedicinePrice, "¥" + Utils.fenToYuan(productVo.getProductSalesPrice()));
            // An original price equal to the sales price is still shown struck through; only null
            // clears it.
            if (productVo.getProductPrice() != null) {
                TextView tvNoPrice = helper.getView(R.id.tvMedicineNoPrice);
                tvNoPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                tvNoPrice.setText("¥" + Utils.fenToYuan(productVo.getProductPrice()));
            } else {
                helper.setText(R.id.tvMedicineNoPrice, "");
            }
        } else {
            helper.setText(R.id.tvMedicinePrice, "");
            helper.setText(R.id.tvMedicineNoPrice, "");
        }

        //加载图片
        ImageView imageView = helper.getView(R.id.ivMedicine);
        ImageProxy.getInstance().loadListSmall(mContext, imageView, productVo.getProductImgUrl(), R.drawable.home_list_product_default);

        helper.setVisible(R.id.ivShopCart, (productVo.getRxFlag() != Bool.TRUE));
        helper.setOnClickListener(R.id.ivShopCart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.AddShoppingCart(mContext, productVo);
            }
        });
        // Every row opens details with the bound item under ProductVo's simple name, even rows
        // whose product code is empty.
        helper.setOnClickListener(R.id.btMedicineItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MedicineDetailsActivity.class);
                intent.putExtra(ProductVo.class.getSimpleName(), productVo);
                mContext.startActivity(intent);
            }
        });
    }
}
