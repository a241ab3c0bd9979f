/*
 * A serializable holder for one medicine reminder: the product it concerns, the dosing cycle, the
 * amount per dose with its unit, the reminder times keyed by dose number, and an on/off flag.
 * Fields are only stored and read through plain accessors; no value is checked or derived here.
 */
package com.valrivio.app.entity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Map;

/**
 * 用药提醒: one local reminder, kept in preferences inside RemindListVo.
 */
public class RemindVo implements Serializable {

    private static final long serialVersionUID = 1L;
    // 提醒编号
    private String remindCode;
    private String productName;
    private String productImg;
    // 周期, e.g. 每天
    private String cycle;
    // 每次用量 and its unit
    private String eatCount;
    private String unit;
    // 第几次 -> 提醒时间
    private Map<Integer, Calendar> calendarMap;
    // 是否提醒
    private boolean isRemind;

    public String getRemindCode() {
        return remindCode;
    }

    public void setRemindCode(String remindCode) {
        this.remindCode = remindCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getEatCount() {
        return eatCount;
    }

    public void setEatCount(String eatCount) {
        this.eatCount = eatCount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the stored map itself, not a copy, so changes a caller makes to it change this
     * reminder's times.
     */
    public Map<Integer, Calendar> getCalendarMap() {
        return calendarMap;
    }

    /**
     * Keeps the caller's map by reference; a null map is stored as given.
     */
    public void setCalendarMap(Map<Integer, Calendar> calendarMap) {
        this.calendarMap = calendarMap;
    }

    /**
     * Reads the on/off flag that setIsRemind writes; it is false until set.
     */
    public boolean isRemind() {
        return isRemind;
    }

    public void setIsRemind(boolean isRemind) {
        this.isRemind = isRemind;
    }
}
