/*
 * Response message for a doctor detail view, pairing the doctor's department value object with an
 * ifAttention flag.
 */
package com.valrivio.app.entity.message.client.doctor;

import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.DoctorDeptVo;

public class DoctorDetailResponse extends ResponseMessage {
    
    private DoctorDeptVo doctorDeptVo;
    
    /**
     * Uses the project's Bool enum rather than a primitive boolean, so the flag stays null until
     * it is set, independently of doctorDeptVo.
     */
    private Bool ifAttention;

    public DoctorDeptVo getDoctorDeptVo() {
        return doctorDeptVo;
    }

    public void setDoctorDeptVo(DoctorDeptVo doctorDeptVo) {
        this.doctorDeptVo = doctorDeptVo;
    }

    public Bool getIfAttention() {
        return ifAttention;
    }

    public void setIfAttention(Bool ifAttention) {
        this.ifAttention = ifAttention;
    }

}
