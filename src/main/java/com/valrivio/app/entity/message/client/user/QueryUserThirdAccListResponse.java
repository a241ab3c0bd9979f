/*
 * Response message that returns the list of a user's third-party account views.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.UserThirdAccVo;

import java.util.List;

public class QueryUserThirdAccListResponse extends ResponseMessage {
	
	private static final long serialVersionUID = 5177405020776629977L;
	
	/**
	 * Null until setVoList is called; the list reference is stored as given.
	 */
	private List<UserThirdAccVo> voList;

	public List<UserThirdAccVo> getVoList() {
		return voList;
	}

	public void setVoList(List<UserThirdAccVo> voList) {
		this.voList = voList;
	}

}
