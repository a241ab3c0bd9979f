/*
 * A request for a page of doctors in a department given by name.
 */
package com.valrivio.app.entity.message.client.doctor;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 按科室找医生 (GetDoctorByDeptName) 请求
 */
public class DoctorByDeptNameRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    /**
     * A primitive int page index that reads 0 until set; nothing here decides whether counting
     * starts at 0 or 1.
     */
    private int pageIndex;
    private String deptName;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
