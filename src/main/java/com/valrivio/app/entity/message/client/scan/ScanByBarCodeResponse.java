/*
 * Barcode-scan response that adds no fields, so all it carries comes from ResponseMessage.
 */
package com.valrivio.app.entity.message.client.scan;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 买家扫物品条形码，返回商品编号（扫物品） (ScanByBarCode) 响应
 */
public class ScanByBarCodeResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

}
