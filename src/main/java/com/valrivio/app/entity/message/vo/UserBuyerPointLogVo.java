package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 积分记录
 */
public class UserBuyerPointLogVo implements Serializable {

    private static final long serialVersionUID = 1L;

}
