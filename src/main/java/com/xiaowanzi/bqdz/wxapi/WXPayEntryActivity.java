package com.xiaowanzi.bqdz.wxapi;

import com.TorriNia.game.event.WxPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调: WeChat starts this activity with its answer to the pay request; it hands the
 * intent to the SDK as WXEntryActivity does.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new WxPayEvent(resp.errCode));
        finish();
    }
}
