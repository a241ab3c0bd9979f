/*
 * The quick consultation response carrying the doctor tag list, read through getUserTagList,
 * beside the inherited code and message.
 */
package com.valrivio.app.entity.message.client.doctor;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.UserTag;

import java.util.List;

/**
 * 买家版-快速问诊，获取医生标签列表 (GetUserTag) 响应
 */
public class UserTagResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private List<UserTag> userTagList;

    public List<UserTag> getUserTagList() {
        return userTagList;
    }

    public void setUserTagList(List<UserTag> userTagList) {
        this.userTagList = userTagList;
    }
}
