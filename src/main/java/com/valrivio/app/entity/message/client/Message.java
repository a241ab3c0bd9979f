/*
 * Serializable base for client messages, holding a message type and a message id that subclasses
 * inherit; both stay null until their setters are called.
 */
package com.valrivio.app.entity.message.client;

import com.valrivio.app.entity.message.client.suport.MessageType;

import java.io.Serializable;

/**
 * 
 * 消息对象基类
 * 
 */
public class Message implements Serializable {

	/**
	 * A fixed serial version keeps serialized forms readable while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;
	// 消息类型
	private MessageType messageType;
	// 消息id
	private String msgId;

	public MessageType getMessageType() {
		return messageType;
	}

	public void setMessageType(MessageType messageType) {
		this.messageType = messageType;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMsgId() {
		return msgId;
	}

}
