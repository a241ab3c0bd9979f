/*
 * The logistics query response; it adds no fields to the inherited code and message.
 */
package com.valrivio.app.entity.message.client.logistics;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 物流查询 (LogisticsQuery) 响应
 */
public class LogisticsQueryResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

}
