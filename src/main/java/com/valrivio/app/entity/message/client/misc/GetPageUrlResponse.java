/*
 * The response carrying the external page address. It has a getter but no setter, so nothing in
 * this class sets pageUrl.
 */
package com.valrivio.app.entity.message.client.misc;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * app应用外页面地址
 */
public class GetPageUrlResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    private String pageUrl;

    public String getPageUrl() {
        return pageUrl;
    }
}
