package com.TorriNia.game.event;

/**
 * 微信支付结果: WeChat's error code (0 paid, -1 failed, -2 cancelled).
 */
public class WxPayEvent {
    private int result;

    public WxPayEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
