/*
 * Department entry for doctors: a boxed Long id, a display name and a picture string, all stored
 * as given.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 医生科室
 */
public class DoctorDeptCatalog implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null until set, since the type is boxed.
     */
    private Long deptId;
    private String name;
    private String picture;

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
