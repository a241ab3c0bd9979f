/*
 * Read-only serializable entry of one points change: its PointChangeType, point amount and
 * creation time. Only getters are declared, so no method here assigns the fields.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.PointChangeType;

import java.io.Serializable;
import java.util.Date;

/**
 * 积分记录
 */
public class UserBuyerPointLogVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private PointChangeType changeType;
    private Integer point;
    private Date createTime;

    public PointChangeType getChangeType() {
        return changeType;
    }

    public Integer getPoint() {
        return point;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
