package com.valrivio.app.logic.timchat;

import com.valrivio.app.entity.message.client.doctor.DoctorDeptResponse;
import com.valrivio.app.entity.message.client.doctor.DoctorDetailResponse;
import com.valrivio.app.entity.message.vo.DoctorDeptVo;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注的医生: the followed doctors the chat may open, keyed by the doctor's user number (the
 * seller number of the doctor's store). Loaded after login, cleared on logout.
 */
public class DoctorHelper {

    private static final DoctorHelper instance = new DoctorHelper();

    private final Map<String, DoctorDeptVo> doctors = new LinkedHashMap<>();

    public static DoctorHelper getInstance() {
        return instance;
    }

    /**
     * Reloads the followed list from the backend.
     */
    public void initDoctorList() {
        ApiClient.getQueryAttentionList(new ResultCallback<DoctorDeptResponse>() {
            @Override
            public void onSuccess(DoctorDeptResponse response) {
                saveDoctorList(response.getDoctorDeptListData());
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Replaces the list: doctors no longer followed are dropped.
     */
    public synchronized void saveDoctorList(List<DoctorDeptVo> list) {
        doctors.clear();
        if (list != null) {
            for (DoctorDeptVo doctor : list) {
                saveDoctor(doctor);
            }
        }
    }

    public synchronized void saveDoctor(DoctorDeptVo doctor) {
        if (doctor != null && doctor.getUserNo() != null) {
            doctors.put(doctor.getUserNo().toString(), doctor);
        }
    }

    public synchronized DoctorDeptVo getDoctor(String userNo) {
        return doctors.get(userNo);
    }

    public synchronized boolean isContainsDoctor(String userNo) {
        return doctors.containsKey(userNo);
    }

    public synchronized void deleteDoctor(String userNo) {
        doctors.remove(userNo);
    }

    public synchronized void deleteAllDoctor() {
        doctors.clear();
    }

    /**
     * Fetches one doctor's details; the callback gets null when the request fails. It does not
     * store the doctor: callers save it once followed.
     */
    public void getDoctorFromNet(String userNo, final Callback<DoctorDetailResponse> callback) {
        ApiClient.getDoctorDetail(userNo, new ResultCallback<DoctorDetailResponse>() {
            @Override
            public void onSuccess(DoctorDetailResponse response) {
                callback.onCallback(response);
            }

            @Override
            public void onFailure(String msg) {
                callback.onCallback(null);
            }
        });
    }
}
