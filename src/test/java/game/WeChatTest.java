/*
 * Checks WeChat login and pay: JSBridge starts each one, the wxapi entry activities receive
 * WeChat's responses, and the answers reach the game as natvieCallJs calls, read back through
 * game(). Login is followed from a cancel, through a code whose token request fails, to token and
 * profile replies posted straight to NetworkHandler.
 */
package game;

import static org.junit.Assert.*;

import com.TorriNia.game.network.NetworkHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xiaowanzi.bqdz.wxapi.WXEntryActivity;
import com.xiaowanzi.bqdz.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WeChatTest extends GameTest {

    @Test
    public void loginTradesTheCodeForTheUsersProfile() throws InterruptedException {
        // Requests to WeChat's servers go to a closed port on this machine, so they fail.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        start();
        JSBridge.wxLogin();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        // -2 is WeChat's user-cancel code, so no sendWxAPI request may follow.
        cancelled.errCode = -2;
        entry.onResp(cancelled);
        assertTrue(logs("sendWxAPI").isEmpty());

        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode is left at 0, so this counts as success and its code goes into the request.
        resp.code = "CODE1";
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        assertTrue(logs("sendWxAPI").get(0).contains("&code=CODE1&"));
        // Up to 100 polls 50 ms apart, about 5 s, running the main looper each time, because the
        // failure arrives asynchronously.
        for (int i = 0; i < 100 && !game().contains("natvieCallJs('error','wx request failed')"); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertTrue(game().contains("natvieCallJs('error','wx request failed')"));

        NetworkHandler handler = new NetworkHandler(activity);
        // The next assertion shows what message 1 does: the token and openid go into the userinfo
        // request.
        handler.obtainMessage(1, "{\"access_token\":\"TOKEN\",\"openid\":\"OPENID\"}").sendToTarget();
        idle(0);
        assertTrue(logs("sendWxAPI").contains("https://api.weixin.qq.com/sns/userinfo?access_token=TOKEN&openid=OPENID"));
        handler.obtainMessage(4, "{\"nickname\":\"Wan\"}").sendToTarget();
        // A reply that carries errcode becomes an error call with its errmsg.
        handler.obtainMessage(4, "{\"errcode\":40003,\"errmsg\":\"invalid openid\"}").sendToTarget();
        idle(0);
        assertTrue(game().contains("natvieCallJs('login','{\"nickname\":\"Wan\"}')"));
        assertTrue(game().contains("natvieCallJs('error','invalid openid')"));
    }

    @Test
    public void payAnswersTheGameWithAReceiptOrTheCancelTip() throws Exception {
        start();
        JSBridge.wxPay("order-1", "{\"appid\":\"a\",\"partnerid\":\"p\",\"prepayid\":\"w\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        // Each result code gets a fresh entry activity, and each one must finish.
        for (int code : new int[]{0, -1, -2}) {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
            PayResp resp = new PayResp();
            resp.errCode = code;
            entry.onResp(resp);
            assertTrue(entry.isFinishing());
        }
        // Success carries the orderId passed to wxPay and type 2; -1 drops the orderId; -2 yields
        // the cancel tip as an error.
        assertEquals("natvieCallJs('receipt','{\"code\":0,\"orderId\":\"order-1\",\"type\":2}')", game().get(0));
        assertEquals("natvieCallJs('receipt','{\"code\":-1,\"type\":2}')", game().get(1));
        assertEquals("natvieCallJs('error','" + activity.getString(com.xiaowanzi.bqdz.R.string.wx_pay_cancel_tip) + "')", game().get(2));
    }
}
