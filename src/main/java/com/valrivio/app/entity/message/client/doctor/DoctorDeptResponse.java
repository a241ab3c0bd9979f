/*
 * Response message with two separate doctor-department lists, one of DoctorDeptCatalog entries and
 * one of DoctorDeptVo entries. Each list has its own getter and setter and is stored by reference.
 * Setting one list leaves the other untouched, so either may be null while the other is filled.
 */
package com.valrivio.app.entity.message.client.doctor;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.DoctorDeptCatalog;
import com.valrivio.app.entity.message.vo.DoctorDeptVo;

import java.util.List;

public class DoctorDeptResponse extends ResponseMessage {

	private static final long serialVersionUID = 1L;

	private List<DoctorDeptCatalog> doctorDeptList;

	private List<DoctorDeptVo> doctorDeptListData;

	public List<DoctorDeptVo> getDoctorDeptListData() {
		return doctorDeptListData;
	}

	public void setDoctorDeptListData(List<DoctorDeptVo> doctorDeptListData) {
		this.doctorDeptListData = doctorDeptListData;
	}

	public List<DoctorDeptCatalog> getDoctorDeptList() {
		return doctorDeptList;
	}

	public void setDoctorDeptList(List<DoctorDeptCatalog> doctorDeptList) {
		this.doctorDeptList = doctorDeptList;
	}

}
