package com.valrivio.app.logic.storecart;

import android.content.Context;

import com.benz.common.utils.StringUtils;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.suport.ErrorMsg;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.utils.Utils;

/**
 * 更新购物车数量: posted by the cart adapter 500 ms after the last count change. It sends the
 * line's new count; when the backend refuses it, the cart reloads so the list shows the count
 * the backend kept.
 */
public class CartRunnable implements Runnable {

    private Context mContext;
    private ProductVo productVo;

    public CartRunnable(Context context) {
        this.mContext = context;
    }

    public void setProductVo(ProductVo productVo) {
        this.productVo = productVo;
    }

    public ProductVo getProductVo() {
        return productVo;
    }

    @Override
    public void run() {
        if (productVo == null) {
            return;
        }
        ApiClient.getModifyCountForCart(productVo.getProductCode(), StringUtils.noNull(productVo.getProductCount()),
                new ResultCallback<ResponseMessage>() {
                    @Override
                    public void onSuccess(ResponseMessage response) {
                        // Understock comes back through onSuccess (OkHttpRequestor); the count was
                        // not taken then.
                        if (ErrorMsg.ProductUnderstock.getCode().equals(response.getCode())) {
                            onFailure(StringUtils.noNull(response.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Utils.showToast(msg);
                        TransferRefresh.getInstance().setCartRefresh(true);
                    }
                });
    }
}
