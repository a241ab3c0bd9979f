/*
 * Receives WeChat request and response callbacks, passes each to the Umeng WXCallbackActivity base
 * first, then logs the openId it carries.
 */
package com.valrivio.app.wxapi;

import com.benz.common.log.KLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信应答页
 */
public class WXEntryActivity extends WXCallbackActivity
{
    @Override
    public void onResp(BaseResp resp)
    {

        // The base class handles the response before it is logged.
        super.onResp(resp);
        KLog.d(" WXEntryActivity.openId = " + resp.openId);
    }

    @Override
    public void onReq(BaseReq req)
    {

        super.onReq(req);
        KLog.d(" WXEntryActivity.BaseReq = " + req.openId);
    }
}
