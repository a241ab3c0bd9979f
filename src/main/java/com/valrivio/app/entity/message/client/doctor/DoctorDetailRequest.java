/*
 * Request message that names a doctor by seller number, kept as a String and stored without any
 * check.
 */
package com.valrivio.app.entity.message.client.doctor;

import com.valrivio.app.entity.message.client.RequestMessage;

public class DoctorDetailRequest extends RequestMessage {

    private String sellerNo;

    public String getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(String sellerNo) {
        this.sellerNo = sellerNo;
    }

}
