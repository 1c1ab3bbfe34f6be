package com.TorriNia.game.event;

/**
 * 微信登录结果: result 1 on success, with the code to trade for an access token.
 */
public class WXLoginEvent {
    private int result;
    private String code;

    public WXLoginEvent(int result, String code) {
        this.result = result;
        this.code = code;
    }

    public int getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }
}
