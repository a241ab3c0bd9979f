package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 用户消息
 */
public class UserMessageVo implements Serializable {

    private static final long serialVersionUID = 1L;

}
