/*
 * Request that submits an order evaluation: one logistics score and one service score for the
 * whole order, plus a list of CommentVo entries.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.message.client.RequestMessage;

import java.util.List;

/**
 * 我的订单-评价页面-添加产品评价 (AddProductComment) 请求
 */
public class AddProductCommentRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private Long orderNo;
    /**
     * Both scores are primitive ints, so unset values read as 0, and no range is enforced here.
     */
    private int logisticsScore;
    private int serviceScore;
    /**
     * The setter stores the caller's list reference as given, so later changes to that list show
     * through this request.
     */
    private List<CommentVo> commentList;

    public Long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public int getLogisticsScore() {
        return logisticsScore;
    }

    public void setLogisticsScore(int logisticsScore) {
        this.logisticsScore = logisticsScore;
    }

    public int getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(int serviceScore) {
        this.serviceScore = serviceScore;
    }

    public List<CommentVo> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentVo> commentList) {
        this.commentList = commentList;
    }
}
