/*
 * Response message keyed by user message type, with each key mapped to one UserMessageVo. The map
 * reference is stored and returned as given, so looking up a type that is absent from the map
 * yields null.
 */
package com.valrivio.app.entity.message.client.message;

import com.valrivio.app.entity.enums.UserMessageType;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.UserMessageVo;

import java.util.Map;

public class FindUserMessageCountResponse extends ResponseMessage{
    
    private static final long serialVersionUID = 3295161490832114140L;

    private Map<UserMessageType, UserMessageVo> messageAndCount;

    public Map<UserMessageType, UserMessageVo> getMessageAndCount() {
        return messageAndCount;
    }

    public void setMessageAndCount(
            Map<UserMessageType, UserMessageVo> messageAndCount) {
        this.messageAndCount = messageAndCount;
    }

}
