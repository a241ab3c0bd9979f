/*
 * Sends signed request messages to the remote endpoint and hands parsed replies to a
 * ResultCallback, falling back to disk-cached data when a call fails or its reply can't be parsed.
 * A post first runs checkMsg, which stamps client info, login credentials, timestamp, message id
 * and an MD5 sign onto the message, then sends the type name and the encoded message as form
 * fields. The shared instance keeps the last type name in requestTag, which post reads right after
 * checkMsg sets it. File upload and download wrap the library callbacks and forward their events
 * to the caller's callback.
 */
package com.valrivio.app.net;

import com.benz.common.log.KLog;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.ClientType;
import com.valrivio.app.entity.enums.UserType;
import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.suport.ErrorMsg;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.utils.TasksUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpRequestor implements IOkHttpRequestor
{
    // 公用请求单例
    private volatile static OkHttpRequestor instance;

    /**
     * Lazily creates the single shared instance with double-checked locking; the volatile field
     * lets the outer null check see a fully built object, and the lock keeps two threads from both
     * constructing one.
     */
    public static OkHttpRequestor getInstance()
    {
        if ( instance == null )
        {
            synchronized ( OkHttpRequestor.class )
            {
                if ( instance == null )
                {
                    instance = new OkHttpRequestor();
                }
            }
        }
        return instance;
    }

    // 当前请求的Tag(消息类型名)
    private String requestTag;

    /**
     * 请求前签名, Base64编码.
     *
     * @param msgType
     * @param msg
     * @return
     */
    public String checkMsg( MessageType msgType, RequestMessage msg )
    {
        // Kept on the shared instance so post can tag the call with it; each call overwrites the
        // previous value, and this tag is what cancelRequest(tag) matches.
        this.requestTag = msgType.name();
        msg.setClientType( ClientType.Android );
        msg.setUserType( UserType.Buyer );
        // Token and user id are added only when logged in; otherwise they keep whatever values the
        // message already holds.
        if ( UserInfo.getInstance().isLogin() )
        {
            msg.setToken( UserInfo.getInstance().getToken() );
            msg.setUserId( UserInfo.getInstance().getUserId() );
        }
        KLog.i( "dushi-request = {type='" + msgType.toString() + "'}" );

        // 请求签名
        String timestamp = EncryptMsg.getTimestamp();
        msg.setTimestamp( timestamp );
        String msgId = EncryptMsg.getMsgId();
        msg.setMsgId( msgId );
        // The sign is computed over JSON taken before the sign is set, so it covers the timestamp
        // and msgId just stored, plus a sign only if the message already carried one. The returned
        // string is the JSON Base64-encoded with '=' removed, reversed, and with a three-character
        // length tag inserted after its first character: for an encoded length of 500, 500 % 128 =
        // 116, hex "74", padded to "x74".
        msg.setSign( EncryptMsg.getMd5Str( msgType, JsonUtils.toJson( msg ), msgId, timestamp ) );

        // base64 encode
        return EncryptMsg.getBase64RequestMsg( JsonUtils.toJson( msg ) );
    }

    @Override
    public <T extends ResponseMessage> void post( final MessageType msgType, final RequestMessage requestMsg, final ResultCallback callback )
    {
        // The start time is taken before signing, so the logged duration includes checkMsg as well
        // as the network round trip.
        final Long start = System.currentTimeMillis();
        String msg = checkMsg( msgType, requestMsg );

        Map<String, String> headers = new HashMap<>();
        headers.put( "Content-Type", "application/x-www-form-urlencoded;charset=utf-8" );
        headers.put( "Connection", "keep-alive" );
        headers.put( "Accept", "application/json" );
        // requestTag here is the value checkMsg just wrote, which is msgType.name(); the body
        // carries that same name as "type" and the encoded message as "msg".
        OkHttpUtils.post().tag( requestTag ).url( NetConfig.REMOTE_URL ).addParams( "type", msgType.name() ).addParams( "msg", msg ).headers( headers ).build().execute( new Callback()
        {
            @Override
            public T parseNetworkResponse( Response response, int id ) throws Exception
            {
                KLog.e( msgType.name() + " 请求耗时 = " + ( System.currentTimeMillis() - start ) + "毫秒" );
                String res = response.body().string();
                // The body is parsed with the callback's mType; JsonUtils returns null instead of
                // throwing on bad JSON, which sends onResponse into its cache branch.
                ResponseMessage responseMessage = (ResponseMessage) JsonUtils.fromJson( res, callback.mType );
                KLog.json( "dushi-response = " + msgType.toString(), res );
                return (T) responseMessage;
            }

            @Override
            public void onError( Call call, Exception e, int id )
            {
                KLog.e( "dushi-response = onError , e.getMessage() = " + e.getMessage() );
                // A cancelled call means the caller gave up, so no cached data is delivered; any
                // other failure answers from the disk cache under the callback's cache key.
                if ( !call.isCanceled() )
                {
                    // 如果取消请求, 则为主动离开页面, 不需要重试.
                    // Post-使用缓存-返回数据
                    TasksUtils.getDataFromDisk( callback.getCacheKey(), callback );
                }
            }

            @Override
            public void onResponse( Object response, int id )
            {
                ResponseMessage responseObject = (ResponseMessage) response;
                if ( responseObject != null )
                {
                    // Only a successful reply is written to the cache, after onSuccess has run, so
                    // the cache holds the last good response for that key.
                    if ( responseObject.succeed() )
                    {
                        callback.onSuccess( responseObject );
                        // 成功返回缓存处理
                        TasksUtils.saveDataToDiskAsyn( callback.getCacheKey(), responseObject );
                    }
                    else if ( ErrorMsg.LoginExpire.getCode().equals( responseObject.getCode() ) ||
                                    ErrorMsg.unauthorized.getCode().equals( responseObject.getCode() ) )
                    {
                        // Both the login-expired and unauthorized codes pass the original type,
                        // message and callback to UIHelper instead of reporting a failure.
                        UIHelper.getLoginExpire( msgType, requestMsg, callback );
                    }
                    else if ( ErrorMsg.ProductUnderstock.getCode().equals( responseObject.getCode() ) )
                    {
                        // 库存不足也按成功回调, 不做缓存
                        callback.onSuccess( responseObject );
                    }
                    else
                    {
                        // Any other code reports the server's message, passed through
                        // StringUtils.noNull, as the failure text.
                        callback.onFailure( StringUtils.noNull( responseObject.getMessage() ) );
                    }
                }
                else
                {
                    // Post-使用缓存-返回数据
                    TasksUtils.getDataFromDisk( callback.getCacheKey(), callback );
                }
            }
        } );
    }

    /**
     * 上传文件.
     *
     * @param fileData 文件.
     * @param fileName
     * @param imageType
     * @param callback
     */
    public void uploadFile( File fileData, String fileName, String imageType, final Callback<String> callback )
    {
        // The file goes in a multipart part named "File" and imageType is appended as a query
        // parameter; the raw response body is passed on unparsed, and errors go straight to the
        // caller's callback.
        OkHttpUtils.post()
                        .addFile( "File", fileName, fileData ).url( NetConfig.UPLOAD_IMAGE_URL + "?imageType=" + imageType ).build().execute( new Callback<String>()
                        {
                            @Override
                            public String parseNetworkResponse( Response response, int id ) throws Exception
                            {
                                return response.body().string();
                            }

                            @Override
                            public void onError( Call call, Exception e, int id )
                            {
                                callback.onError( call, e, id );
                            }

                            @Override
                            public void onResponse( String response, int id )
                            {
                                KLog.e( "uploadFile onResponse = " + response );
                                callback.onResponse( response, id );
                            }
                        } );

    }

    @Override
    public void downloadFile( String url, String destFileDir, String destFileName, final FileCallBack callback )
    {
        // The wrapper built with destFileDir and destFileName is the one that writes the file; the
        // caller's callback only receives forwarded events and may be null. The fixed tag lets
        // cancelRequest("downloadFile") cancel downloads.
        OkHttpUtils.get().tag( "downloadFile" ).url( url ).build().execute( new FileCallBack( destFileDir, destFileName )
        {
            @Override
            public void onBefore( Request request, int id )
            {
                if ( callback != null )
                {
                    callback.onBefore( request, id );
                }
                super.onBefore( request, id );
            }

            @Override
            public void inProgress( float progress, long total, int id )
            {
                if ( callback != null )
                {
                    callback.inProgress( progress, total, id );
                }
            }

            @Override
            public void onError( Call call, Exception e, int id )
            {
                if ( callback != null )
                {
                    callback.onError( call, e, id );
                }
            }

            @Override
            public void onResponse( File file, int id )
            {
                if ( callback != null )
                {
                    callback.onResponse( file, id );
                }

            }

        } );
    }

    @Override
    public void cancelRequest()
    {
        if ( requestTag != null )
        {
        }
    }

    @Override
    public void cancelRequest( String tag )
    {
        // Cancels every request carrying this tag; a post can be cancelled with its message type
        // name, and its onError then skips the cache fallback.
        OkHttpUtils.getInstance().cancelTag( tag );
    }

}
