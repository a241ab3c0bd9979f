/*
 * The message box request: it picks the message type and the page of messages to fetch. Like
 * FavoriteListRequest, it holds its own Page rather than extending PageRequest.
 */
package com.valrivio.app.entity.message.client.message;

import com.valrivio.app.entity.enums.UserMessageType;
import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.search.Page;

/**
 * 消息盒子 (FindUserMessage) 请求
 */
public class FindUserMessageRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private UserMessageType type;
    private Page page;

    public UserMessageType getType() {
        return type;
    }

    public void setType(UserMessageType type) {
        this.type = type;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
