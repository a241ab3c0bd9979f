/*
 * Serializable wrapper for a list of RemindVo reminders; the list stays null until setRemindVoList
 * is called.
 */
package com.valrivio.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提醒列表
 */

public class RemindListVo implements Serializable{

    private List<RemindVo> remindVoList;

    public List<RemindVo> getRemindVoList() {
        return remindVoList;
    }

    public void setRemindVoList(List<RemindVo> remindVoList) {
        this.remindVoList = remindVoList;
    }
}
