/*
 * Turns WeChat login HTTP replies into game calls on the main looper. A token reply (what 1) feeds
 * the activity's getUserInfo, a user-info reply (what 4) goes to the game as login, and any reply
 * carrying errcode goes to it as error.
 */
package com.TorriNia.game.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import game.JSBridge;
import game.MainActivity;

/**
 * 微信登录的网络回调: 1 is the access-token reply, 4 the user-info reply.
 */
public class NetworkHandler extends Handler {
    private MainActivity mActivity;

    public NetworkHandler(MainActivity activity) {
        super(Looper.getMainLooper());
        mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String reply = (String) msg.obj;
        try {
            JSONObject json = new JSONObject(reply);
            if (json.has("errcode")) {
                JSBridge.callJs("error", json.optString("errmsg"));
                return;
            }
            switch (msg.what) {
                case 1:
                    mActivity.getUserInfo(json.getString("access_token"), json.getString("openid"));
                    break;
                case 4:
                    JSBridge.callJs("login", reply);
                    break;
            }
        } catch (Exception e) {
            // A null body from a failed request, a body that is not JSON, or a missing field all
            // end here.
            JSBridge.callJs("error", "wx request failed");
        }
    }
}
