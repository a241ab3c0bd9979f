/*
 * Serializable user message with an id, a type, a title, content, a creation time, a read flag and
 * a count. Every field has only a getter except the read flag, which alone can be changed through
 * the class.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.UserMessageType;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户消息；消息数和首条消息（FindUserMessageCount）里count为该类型的未读条数
 */
public class UserMessageVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private UserMessageType type;
    private String title;
    private String content;
    /**
     * The returned Date is the stored object itself, not a copy.
     */
    private Date createTime;
    private Bool isRead;
    private Integer count;

    public Long getId() {
        return id;
    }

    public UserMessageType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Bool getIsRead() {
        return isRead;
    }

    /**
     * The only setter, so read state is the one field that code holding this object can change.
     */
    public void setIsRead(Bool isRead) {
        this.isRead = isRead;
    }

    public Integer getCount() {
        return count;
    }
}
