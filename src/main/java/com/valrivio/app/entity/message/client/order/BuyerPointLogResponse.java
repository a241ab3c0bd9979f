/*
 * Returns a buyer's points detail: pointLogList carries the individual log entries and point holds
 * a single Integer alongside them.
 */
package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.UserBuyerPointLogVo;

import java.util.List;

/**
 * 买家积分明细响应对象
 * 
 */
public class BuyerPointLogResponse extends ResponseMessage {

	private static final long serialVersionUID = -7376973463530818032L;

	private List<UserBuyerPointLogVo> pointLogList;

	/**
	 * Separate from the log list; nothing here derives it from the entries or checks it against
	 * them, and it is null until set.
	 */
	private Integer point;

	public List<UserBuyerPointLogVo> getPointLogList() {
		return pointLogList;
	}

	public void setPointLogList(List<UserBuyerPointLogVo> pointLogList) {
		this.pointLogList = pointLogList;
	}

	public Integer getPoint() {
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}
}
