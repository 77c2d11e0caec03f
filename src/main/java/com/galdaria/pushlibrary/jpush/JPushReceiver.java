/*
 * Dispatches JPush broadcasts by action. The registration, custom message, rich push, connection
 * and unknown actions only build log strings. Notification arrival re-posts the notification
 * through PushUtils with its own tap intent and sound, and notification opening routes to the main
 * or URL activity; both paths read the JSON extra and may speak the alert text when JPush.isOpen
 * is set.
 */
package com.galdaria.pushlibrary.jpush;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.galdaria.pushlibrary.PushUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理JPush广播: 注册、自定义消息、通知到达、通知打开、连接状态
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The branches that read bundle require the intent to carry extras.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            String log = "[JPushReceiver] 接收Registration Id : " + regId;
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String log = "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            handleNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Openings without a JSON extra are ignored entirely, so no speech and no navigation
            // happen.
            if (extra == null) {
                return;
            }
            if (extra.isEmpty()) {
                return;
            }
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            // Speech runs before parsing, so a malformed extra still speaks the alert.
            if (JPush.isOpen) {
                if (!TextUtils.isEmpty(content)) {
                    PushUtils.startSynthesis(context, content);
                }
            }
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // The type key must be present, since a missing key throws JSONException and
                // nothing opens; types other than 1 and 2 do nothing.
                String type = jsonObject.getString("type");
                if (type.equals("1")) {
                    PushUtils.openMainActivity(context);
                } else if (type.equals("2")) {
                    PushUtils.openUrlActivity(context, title, jsonObject.getString("url"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            String log = "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA);
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            String log = "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected;
        } else {
            String log = "[JPushReceiver] Unhandled intent - " + intent.getAction();
        }
    }

    private void handleNotification(Context context, Bundle bundle) {
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (extra == null) {
            return;
        }
        if (extra.isEmpty()) {
            return;
        }
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        // Unlike the opened branch, content is not checked for emptiness here.
        if (JPush.isOpen) {
            PushUtils.startSynthesis(context, content);
        }
        try {
            JSONObject jsonObject = new JSONObject(extra);
            // A missing sound key throws and an empty sound returns early; either way the SDK's
            // own notification stays and no custom one is posted.
            String sound = jsonObject.getString("sound");
            if (TextUtils.isEmpty(sound)) {
                return;
            }
            String type = jsonObject.getString("type");
            PendingIntent resultIntent = null;
            if (type.equals("1")) {
                resultIntent = PendingIntent.getActivity(context, 0, PushUtils.intentMainActivity(context), 0);
            } else if (type.equals("2")) {
                // The JPush notification id serves as the request code, so each notification keeps
                // its own URL intent, and FLAG_UPDATE_CURRENT refreshes the extras if an id
                // repeats.
                resultIntent = PendingIntent.getActivity(context, bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID), PushUtils.intentUrlActivity(context, title, jsonObject.getString("url")), PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // The SDK's notification is cleared before a replacement is posted under the same id,
            // leaving one entry per push.
            JPushInterface.clearNotificationById(context, bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));// 清除id的通知
            PushUtils.createNotification(context, resultIntent, bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID), title, content, sound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
