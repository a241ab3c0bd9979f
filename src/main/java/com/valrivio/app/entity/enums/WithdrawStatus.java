/*
 * Withdrawal states (processing, awaiting review, success, failure), each holding a memo label
 * that setMemo can overwrite.
 */
package com.valrivio.app.entity.enums;

/**
 * 提现状态
 */
public enum WithdrawStatus {

    Processing("处理中"), WaitResponse("待复核"), Success("成功"), Fail("失败");

    private String memo;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    WithdrawStatus(String memo) {
        this.memo = memo;
    }
}
