/*
 * Response message carrying a list of user message value objects. The setter keeps the caller's
 * list, and the getter returns that same reference, or null if it was never set.
 */
package com.valrivio.app.entity.message.client.message;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.UserMessageVo;

import java.util.List;

public class FindUserMessageResponse extends ResponseMessage {

   private static final long serialVersionUID = -6964141664525533193L;
   
   private List<UserMessageVo> messageList;

   public List<UserMessageVo> getMessageList() {
       return messageList;
   }

   public void setMessageList(List<UserMessageVo> messageList) {
       this.messageList = messageList;
   }

}
