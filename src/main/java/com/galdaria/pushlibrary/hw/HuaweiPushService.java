/*
 * Turns each HMS data message into a local notification: it reads type, title, content and sound
 * from the payload map, builds a tap action, may speak the content, and posts through PushUtils.
 * New tokens are rebroadcast as hw_push_callback, limited to this package.
 */
package com.galdaria.pushlibrary.hw;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.galdaria.pushlibrary.PushUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 华为Push消息处理类
 *
 */

public class HuaweiPushService extends HmsMessageService {

    /**
     * Serves as both notification id and PendingIntent request code and is incremented after each
     * posted message; as an instance field it starts again at 0 whenever the service object is
     * recreated.
     */
    private int notificationCount = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            JSONObject jsonObject = new JSONObject(remoteMessage.getData());
            String type = jsonObject.has("type") ? jsonObject.getString("type") : "1";
            String title = jsonObject.has("title") ? jsonObject.getString("title") : "";
            String content = jsonObject.has("content") ? jsonObject.getString("content") : "";
            String sound = jsonObject.has("sound") ? jsonObject.getString("sound") : "";
            PendingIntent resultIntent = null;
            // Type 1, also the default when the key is missing, opens the main activity; type 2
            // needs a url key, otherwise the JSONException skips the notification and the counter;
            // any other type posts with a null intent.
            if (type.equals("1")) {
                resultIntent = PendingIntent.getActivity(this, 0, PushUtils.intentMainActivity(this), 0);
            } else if (type.equals("2")) {
                resultIntent = PendingIntent.getActivity(this, notificationCount, PushUtils.intentUrlActivity(this, title, jsonObject.getString("url")), PendingIntent.FLAG_UPDATE_CURRENT);
            }
            if (PushUtils.isOpen) {
                if (!TextUtils.isEmpty(content)) {
                    PushUtils.startSynthesis(this, content);
                }
            }
            PushUtils.createNotification(this, resultIntent, notificationCount, title, content, sound);
            notificationCount++;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            Intent intent = new Intent();
            intent.setAction("hw_push_callback");
            intent.setPackage(getPackageName());
            intent.putExtra("token", token);
            sendBroadcast(intent);
        }
        super.onNewToken(token);
    }
}
