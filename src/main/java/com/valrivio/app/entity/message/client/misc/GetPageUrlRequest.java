/*
 * A request for the external page address; it carries only the common fields.
 */
package com.valrivio.app.entity.message.client.misc;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 获取app应用外页面地址 (GetPageUrl) 请求
 */
public class GetPageUrlRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

}
