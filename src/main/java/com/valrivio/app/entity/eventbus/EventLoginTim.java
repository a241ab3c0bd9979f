package com.valrivio.app.entity.eventbus;

/**
 * 登陆IM成功事件
 */
public class EventLoginTim {
}
