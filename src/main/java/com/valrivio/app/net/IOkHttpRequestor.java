/*
 * Declares the app's network operations: signing and encoding a request message, posting it and
 * delivering a typed reply through a result callback, uploading and downloading files, and
 * cancelling requests.
 */
package com.valrivio.app.net;

import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

public interface IOkHttpRequestor
{
    /**
     * Prepares the message for sending under the given type and returns the encoded string that
     * post sends as its msg field; the implementation also changes the message itself.
     */
    String checkMsg( MessageType type, RequestMessage msg );

    <T extends ResponseMessage> void post( MessageType msgType, RequestMessage requestMsg,
                    ResultCallback callback );

    /**
     * 上传文件.
     *
     * @param file
     * @param fileName
     * @param imageType
     * @param callback
     */
    void uploadFile( File file, String fileName,String imageType, Callback<String> callback );

    /**
     * 下载文件.
     *
     * @param url
     * @param destFileDir
     * @param destFileName
     * @param callback
     */
    void downloadFile( String url, String destFileDir, String destFileName,
                    final FileCallBack callback );

    /**
     * 取消请求.
     */
    void cancelRequest();

    /**
     * 取消请求.
     */
    void cancelRequest( String tag );
}
