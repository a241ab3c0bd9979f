/*
 * Request message for a quick doctor inquiry, carrying one free-text tag that names a disease or
 * symptom. The text is stored as given, with no trimming or checks.
 */
package com.valrivio.app.entity.message.client.doctor;

import com.valrivio.app.entity.message.client.RequestMessage;

public class RapidInquiryDocRequest extends RequestMessage {
    
    private static final long serialVersionUID = 768919408349986013L;
     /**
     * 问诊标签消息 疾病或症状
     */   
    private String questionTagMsg;

    public String getQuestionTagMsg() {
        return questionTagMsg;
    }

    public void setQuestionTagMsg(String questionTagMsg) {
        this.questionTagMsg = questionTagMsg;
    }

}
