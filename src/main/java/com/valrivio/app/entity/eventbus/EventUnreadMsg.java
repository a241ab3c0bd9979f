package com.valrivio.app.entity.eventbus;

/**
 * @Description App未读消息事件
 */
public class EventUnreadMsg {
}
