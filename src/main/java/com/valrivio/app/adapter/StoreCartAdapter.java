/*
 * Binds a shopping cart list in which each ProductVo with a null product code is a store header
 * row and every other one is a product row, grouped by store name within the one shared list
 * mDatas. Product rows show the price, image, a selection checkbox and a count stepper; header
 * rows show the store name and a checkbox for all of that store's products. Clicks write straight
 * into the ProductVo objects and then call listener.onCalculate so the owner can recompute the
 * total. Count changes are also sent to the cart through a CartRunnable posted on a Handler with a
 * 500 ms delay, and a header's checkbox is recomputed from its products.
 */
package com.valrivio.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.benz.common.adapter.ViewHolder;
import com.benz.common.adapter.abslistview.MultiItemCommonAdapter;
import com.benz.common.adapter.abslistview.MultiItemTypeSupport;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.ShoppingCartVo;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.listener.OnCalculateListener;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.logic.storecart.CartRunnable;
import com.valrivio.app.logic.storecart.ChooseCountDialog;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.ui.activity.StoreActivity;
import com.valrivio.app.utils.Utils;

import java.util.List;

/**
 * 购物车Adapter
 *
 * @Package com.valrivio.app.adapter
 */
public class StoreCartAdapter extends MultiItemCommonAdapter<ProductVo>
{
    /**
     * One dialog is shared by all rows; its choseCount is read back in onConfirm after the user
     * picks a value.
     */
    ChooseCountDialog chooseCountDialog;
    OnCalculateListener listener;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so build
     * it on the UI thread.
     */
    Handler handler;
    CartRunnable cartRunnable;

    public StoreCartAdapter(Context context, List<ProductVo> datas,OnCalculateListener onCalculateListener)
    {
        super(context, new MultiItemTypeSupport<ProductVo>()
        {
            @Override
            public int getLayoutId(int position, ProductVo productVo)
            {
                // The layout and the view type are both chosen by whether the product code is
                // null, so the two methods must stay in step.
                return productVo.getProductCode() == null ? R.layout.fragment_store_cart_list_item : R.layout
                        .fragment_store_cart_list_medicine_item;
            }

            @Override
            public int getViewTypeCount()
            {
                // Two view types, 0 for header rows and 1 for product rows, matching
                // getItemViewType below.
                return 2;
            }

            @Override
            public int getItemViewType(int position, ProductVo productVo)
            {
                return productVo.getProductCode() == null ? 0 : 1;
            }
        }, datas);
        listener = onCalculateListener;
        chooseCountDialog = new ChooseCountDialog(mContext);
        handler = new Handler();
        // One runnable serves the item changed last; a change to another item leaves it posted for
        // its own item and takes a new one.
        cartRunnable = new CartRunnable(mContext);
    }

    @Override
    public void convert(ViewHolder viewHolder, final ProductVo item)
    {
        // The case is chosen by the layout id that getLayoutId picked for this item.
        switch (viewHolder.getLayoutId())
        {
            case R.layout.fragment_store_cart_list_medicine_item:
                /**在产品项中有的字段有些可能为空*/
                viewHolder.setText(R.id.tvStoreMedicineName, "" + item.getProductName());
                viewHolder.setText(R.id.tvStoreMedicinePrice, "￥" + Utils.fenToYuan(item.getProductSalesPrice()));
                ImageView ivStoreMedicine = viewHolder.getView(R.id.ivStoreMedicine);
                ImageProxy.getInstance().loadListSmall(mContext, ivStoreMedicine, item.getProductImgUrl(), R
                        .drawable.store_category_product_default);

                final CheckBox cbStoreMedicine = viewHolder.getView(R.id.cbStoreMedicine);
                // Rows are recycled, so the checkbox is reset from the model on every bind; a
                // click listener is used because setChecked does not fire it.
                cbStoreMedicine.setChecked(item.isSelected());
                cbStoreMedicine.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        /**是否选中*/
                        item.setIsSelected(cbStoreMedicine.isChecked());
                        // After one product changes, the store's header checkbox is recalculated
                        // from all of that store's products.
                        setStoreProductVoSelected(item.getStoreName());
                        /**计算总价*/
                        listener.onCalculate();
                    }
                });

                /**选中数量*/
                final TextView tvMedicineCount = viewHolder.getView(R.id.tvMedicineCount);
                final Button btSubtract = viewHolder.getView(R.id.btStoreMedicineSubtract);
                final Button btAdd = viewHolder.getView(R.id.btStoreMedicineAdd);
                final int productCount = StringUtils.noNull(item.getProductCount());
                final int maxCount = StringUtils.noNull(item.getTotal());
                // For example, with a count of 1 and a total of 5, minus is disabled and plus is
                // enabled, so the buttons never take the count below 1.
                btSubtract.setEnabled(productCount > 1);
                btAdd.setEnabled(productCount < maxCount);
                tvMedicineCount.setText("" + productCount);
                // The count text opens the picker dialog only while the count is below the total.
                tvMedicineCount.setEnabled(productCount < maxCount);
                tvMedicineCount.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The dialog starts at the current count and is capped at maxCount. It
                        // reports the choice through choseCount when the user confirms.
                        chooseCountDialog.showDialog(item.getProductCount(), maxCount, new OnDialogClickListener
                                ()
                        {
                            @Override
                            public void onCancel(View v)
                            {
                            }

                            @Override
                            public void onConfirm(View v)
                            {
                                btSubtract.setEnabled(chooseCountDialog.choseCount > 1);
                                btAdd.setEnabled(chooseCountDialog.choseCount < maxCount);
                                item.setProductCount(chooseCountDialog.choseCount);
                                tvMedicineCount.setText("" + chooseCountDialog.choseCount);
                                /**计算总价*/
                                if (item.isSelected())
                                {
                                    listener.onCalculate();
                                }
                                // As with the buttons, the runnable is replaced only when it
                                // belongs to another item, then posted to send the chosen count
                                // 500 ms later.
                                if (cartRunnable.getProductVo() != item) cartRunnable = new CartRunnable(mContext);
                                cartRunnable.setProductVo(item);
                                handler.postDelayed(cartRunnable, 500);
                            }
                        });
                    }
                });

                btSubtract.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        /**选中数量*/
                        int count = StringUtils.noNull(item.getProductCount()) - 1;
                        // For example, going from 2 to 1 re-enables plus and disables minus.
                        // maxCount was captured at bind time.
                        if (count < maxCount)
                        {
                            btAdd.setEnabled(true);
                        }
                        if (count <= 1)
                        {
                            btSubtract.setEnabled(false);
                        }
                        // Cancels this item's pending update before re-posting, so rapid taps send
                        // one cart update. For example, three taps 200 ms apart give a single update
                        // 500 ms after the last tap.
                        if (cartRunnable.getProductVo() != item) cartRunnable = new CartRunnable(mContext);
                        // Only the runnable currently held for this item is removed, so a pending
                        // update for an earlier item still runs.
                        handler.removeCallbacks(cartRunnable);
                        // The model is updated before onCalculate so the total includes the new
                        // count.
                        item.setProductCount(count);
                        tvMedicineCount.setText("" + count);

                        /**计算总价*/
                        if (item.isSelected())
                        {
                            listener.onCalculate();
                        }

                        /**更新至购物车*/
                        cartRunnable.setProductVo(item);
                        // The same runnable is posted again, restarting the 500 ms wait.
                        handler.postDelayed(cartRunnable, 500);

                    }
                });
                btAdd.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        /**选中数量*/
                        int count = StringUtils.noNull(item.getProductCount()) + 1;

                        // For example, with a total of 3, going from 2 to 3 enables minus,
                        // disables plus and shows the maximum-quantity toast.
                        if (count > 1)
                        {
                            btSubtract.setEnabled(true);
                        }
                        if (count >= maxCount)
                        {
                            btAdd.setEnabled(false);
                            Utils.showToast("已达到最大购买数量");
                        }
                        // The pattern matches the minus button: reuse or replace the runnable,
                        // cancel the pending post, update the model, then repost.
                        if (cartRunnable.getProductVo() != item) cartRunnable = new CartRunnable(mContext);
                        handler.removeCallbacks(cartRunnable);
                        item.setProductCount(count);
                        tvMedicineCount.setText("" + count);

                        /**计算总价*/
                        if (item.isSelected())
                        {
                            listener.onCalculate();
                        }

                        /**更新至购物车*/
                        cartRunnable.setProductVo(item);
                        handler.postDelayed(cartRunnable, 500);

                    }
                });

                // Tapping either the image or the name opens the product's detail screen.
                viewHolder.setOnClickListener(R.id.ivStoreMedicine, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        toMedicineDetailsActivity(item);
                    }
                });
                viewHolder.setOnClickListener(R.id.tvStoreMedicineName, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        toMedicineDetailsActivity(item);
                    }
                });
                break;
            case R.layout.fragment_store_cart_list_item:
                // Header row: the store name, with a click that opens the store's page by its id.
                viewHolder.setText(R.id.tvStoreName, StringUtils.noNull(item.getStoreName()));
                /**去往药店*/
                viewHolder.setOnClickListener(R.id.tvStoreName, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(mContext, StoreActivity.class);
                        // The store is passed to StoreActivity under the key "StoreId".
                        intent.putExtra("StoreId", item.getStoreId());
                        mContext.startActivity(intent);
                    }
                });
                /**是否被选中*/
                final CheckBox cbStore = viewHolder.getView(R.id.cbStore);
                // The header checkbox is also reset on each bind from the header item's own flag.
                cbStore.setChecked(item.isSelected());
                /**选中状态改变时*/
                cbStore.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        /**设置被选中状态*/
                        item.setIsSelected(cbStore.isChecked());
                        /**同时设置同一药店的所有药品为相同的选中状态*/
                        setStoreSelected(item.getStoreName(), cbStore.isChecked());
                        // A full redraw is needed because the product rows of this store just
                        // changed their selection flags.
                        notifyDataSetChanged();
                        /**监听选中状态影响的变化*/
                        listener.onCalculate();
                    }
                });
                break;
        }
    }

    /**
     * The whole ProductVo goes into the intent, so it must be Serializable or Parcelable for
     * putExtra to accept it.
     */
    final void toMedicineDetailsActivity(ProductVo productVo)
    {
        Intent intent = new Intent(mContext, MedicineDetailsActivity.class);
        intent.putExtra("ProductVo", productVo);
        mContext.startActivity(intent);
    }

    /**
     * An overload that fills a header row from a ShoppingCartVo. It sets the name and checkbox but
     * attaches no listeners.
     */
    public void convert(ViewHolder viewHolder, ShoppingCartVo shopping)
    {
        viewHolder.setText(R.id.tvStoreName, StringUtils.noNull(shopping.getStoreName()));
        final CheckBox cbStore = viewHolder.getView(R.id.cbStore);
        cbStore.setChecked(shopping.isSelected());
    }

    /**设置被选中状态有互动影响，同一药店的所有产品做相同状态的选中，设置相同的选中状态*/
    final void setStoreSelected(String storeName, boolean isCheck)
    {
        // Every item whose store name matches gets the flag, including the header row itself.
        // storeName must be non-null because equals is called on it.
        for (ProductVo productVo : mDatas)
        {
            if (storeName.equals(productVo.getStoreName()))
            {
                productVo.setIsSelected(isCheck);
            }
        }
    }

    /**药店的选中状态随该药店下所有药品的选中状态而定*/
    final void setStoreProductVoSelected(String storeName)
    {
        // The header is found by the same store name and a null product code. isSelected stays
        // true only while no matching product is unselected.
        ProductVo storeRow = null;
        boolean isSelected = true;
        // For example, if a store's products are p1 selected and p2 unselected, isSelected becomes
        // false and the header is unchecked; with both selected it stays true.
        for (ProductVo productVo : mDatas)
        {
            if (storeName.equals(productVo.getStoreName()) && productVo.getProductCode() == null)
            {
                /**记住该药店的店铺项*/
                storeRow = productVo;
                // The header row is skipped in the product check so that its own stale flag does
                // not affect the result.
                continue;
            }
            if (storeName.equals(productVo.getStoreName()) && !productVo.isSelected())
            {
                isSelected = false;
            }

            // Each iteration after the header has been found writes the running result into it.
            // The last write holds the result over the store's products seen so far.
            if (storeRow != null)
            {
                storeRow.setIsSelected(isSelected);
            }

        }
        // The header checkbox is redrawn from the updated flag on the next bind.
        notifyDataSetChanged();
    }
}
