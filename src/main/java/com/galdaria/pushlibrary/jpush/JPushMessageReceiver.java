/*
 * Receives JPush operation results; only the tag add/delete result is acted on, while the alias,
 * mobile number and check-tag results just defer to the base class.
 */
package com.galdaria.pushlibrary.jpush;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushMessage;

public class JPushMessageReceiver extends cn.jpush.android.service.JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    // 设置/删除 tag回调
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Any nonzero SDK error code collapses to status 1, so listeners see only "0" for success
        // or "1" for failure, sent as a string extra.
        int status = (jPushMessage.getErrorCode() == 0) ? 0 : 1;
        Intent intent = new Intent();
        intent.setAction("com.com.jsyh.pushlibrary.jpush.setTag");
        // Carries the callback stored by the most recent JPush tag call.
        intent.putExtra("callback", JPush.jsCallback);
        intent.putExtra("result", status+"");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    // 检查tag回调
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }
}
