/*
 * Holds a pay result: a code, the order id and a type, built through createData. The two-argument
 * form leaves orderId null.
 */
package com.TorriNia.game.data;

/**
 * 支付回执: the receipt handed to the game as JSON.
 */
public class WechatPayCallback {
    private int code;
    private String orderId;
    private int type;

    public static WechatPayCallback createData(int code, String orderId, int type) {
        WechatPayCallback data = new WechatPayCallback();
        data.code = code;
        data.orderId = orderId;
        data.type = type;
        return data;
    }

    public static WechatPayCallback createData(int code, int type) {
        return createData(code, null, type);
    }
}
