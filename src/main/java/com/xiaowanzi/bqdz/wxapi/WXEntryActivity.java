/*
 * Receives WeChat's result intent and lets the WeChat SDK parse it and call onResp. For auth
 * responses it posts a login result on EventBus, and it closes itself right after.
 */
package com.xiaowanzi.bqdz.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.TorriNia.game.event.WXLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaowanzi.bqdz.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录回调: WeChat starts this activity with its answer to the login request.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches the parsed request or response to onReq or onResp on this
        // object.
        WXAPIFactory.createWXAPI(this, getString(R.string.wx_appid), false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // ERR_OK maps to result 1 and any other code to 0; the auth code is passed along
            // either way.
            EventBus.getDefault().post(new WXLoginEvent(resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 0, ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
