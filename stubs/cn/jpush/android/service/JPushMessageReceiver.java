package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import java.util.HashSet;

/**
 * Stand-in for the JPush SDK's result receiver base: tag results of the stand-in JPushInterface
 * arrive as a broadcast and are handed to onTagOperatorResult.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            onTagOperatorResult(context, new JPushMessage(intent.getIntExtra("sequence", 0),
                    new HashSet<>(intent.getStringArrayListExtra("tags")), intent.getIntExtra("code", 0)));
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }
}
