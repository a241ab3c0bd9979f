/*
 * Request for one page of the seller's withdrawal records, carrying only a page position and a
 * page size on top of what RequestMessage holds.
 */
package com.valrivio.app.entity.message.client.withdraw;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 卖家版-提现记录 (GetWithdrawList) 请求
 */
public class GetUserWithdrawListRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    /**
     * Both paging values are primitive ints with no checks, so unset values read as 0.
     */
    private int pageIndex;
    private int pageSize;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
