/*
 * Serializable holder for a promotion-activity response; it declares no fields beyond its
 * serialization version id.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 促销活动
 */
public class PromotionActivityRespVo implements Serializable {

    private static final long serialVersionUID = 1L;

}
