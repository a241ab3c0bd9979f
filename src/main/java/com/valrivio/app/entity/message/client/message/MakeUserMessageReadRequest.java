/*
 * Request message naming messages to be marked read, by a message type and a message ID. Both are
 * nullable and set independently, so this class neither requires either one nor defines how the
 * two combine.
 */
package com.valrivio.app.entity.message.client.message;

import com.valrivio.app.entity.enums.UserMessageType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 已读消息类型
 *
 */
public class MakeUserMessageReadRequest extends RequestMessage{

    private static final long serialVersionUID = -1651149829062248357L;
    
    private UserMessageType readMsgType;
    
    private Long readMsgId;

    public UserMessageType getReadMsgType() {
        return readMsgType;
    }

    public void setReadMsgType(UserMessageType readMsgType) {
        this.readMsgType = readMsgType;
    }

    public Long getReadMsgId() {
        return readMsgId;
    }

    public void setReadMsgId(Long readMsgId) {
        this.readMsgId = readMsgId;
    }
    
}
