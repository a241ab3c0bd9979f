/*
 * The response with one page of product comments as CommentVo entries beside the inherited code
 * and message.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.CommentVo;

import java.util.List;

/**
 * 产品评论 (ProductComment) 响应
 */
public class ProductCommentResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private List<CommentVo> commentList;

    public List<CommentVo> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentVo> commentList) {
        this.commentList = commentList;
    }
}
