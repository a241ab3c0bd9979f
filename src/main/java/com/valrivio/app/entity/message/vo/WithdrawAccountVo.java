/*
 * Serializable holder for a past withdrawal account; it declares no fields beyond its
 * serialization version id.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 历史提现账户
 */
public class WithdrawAccountVo implements Serializable {

    private static final long serialVersionUID = 1L;

}
