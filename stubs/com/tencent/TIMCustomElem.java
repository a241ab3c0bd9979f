/* Stand-in for the Tencent IM SDK's custom-data element (the SDK is not served). */
package com.tencent;

public class TIMCustomElem extends TIMElem {

    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
