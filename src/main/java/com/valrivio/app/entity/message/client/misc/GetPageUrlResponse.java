package com.valrivio.app.entity.message.client.misc;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 获取app应用外页面地址 (GetPageUrl) 响应
 */
public class GetPageUrlResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

}
