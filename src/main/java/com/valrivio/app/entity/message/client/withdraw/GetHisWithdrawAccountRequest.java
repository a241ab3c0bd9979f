/*
 * Requests a user's past withdrawal accounts, filtered by DrawChannelType. userNo is a boxed Long,
 * so it stays null when the client does not send it.
 */
package com.valrivio.app.entity.message.client.withdraw;

import com.valrivio.app.entity.enums.DrawChannelType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 获取用户的历史提现账号 (GetHisWithdrawAccount) 请求
 */
public class GetHisWithdrawAccountRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private DrawChannelType channelType;
    private Long userNo;

    public DrawChannelType getChannelType() {
        return channelType;
    }

    public void setChannelType(DrawChannelType channelType) {
        this.channelType = channelType;
    }

    public Long getUserNo() {
        return userNo;
    }

    public void setUserNo(Long userNo) {
        this.userNo = userNo;
    }
}
