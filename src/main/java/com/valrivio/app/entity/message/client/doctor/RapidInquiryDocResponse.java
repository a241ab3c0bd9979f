/*
 * Response message returning a single matched doctor as a DoctorDeptVo, the same value type the
 * doctor detail response uses; null until set.
 */
package com.valrivio.app.entity.message.client.doctor;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.DoctorDeptVo;

public class RapidInquiryDocResponse extends ResponseMessage {
   private static final long serialVersionUID = -4376682876815361147L;

   private DoctorDeptVo doctorVo;
   
   public DoctorDeptVo getDoctorVo() {
       return doctorVo;
   }

   public void setDoctorVo(DoctorDeptVo doctorVo) {
       this.doctorVo = doctorVo;
   }

}
