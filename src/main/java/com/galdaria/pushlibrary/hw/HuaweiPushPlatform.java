/*
 * Implements the vendor push contract for Huawei HMS: configure copies the isOpen flag, icon and
 * sound into the shared PushUtils statics that HuaweiPushService reads, and fetchToken requests an
 * HCM token and announces it in-process.
 */
package com.galdaria.pushlibrary.hw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.galdaria.pushlibrary.PushUtils;
import com.galdaria.pushlibrary.api.PushPlatform;

public class HuaweiPushPlatform implements PushPlatform {

    @Override
    public void configure(Context context, int iconNotification, boolean isOpen, String sound) {
        PushUtils.isOpen = isOpen;
        PushUtils.iconNotification = iconNotification;
        PushUtils.sound = sound;
    }

    @Override
    public void fetchToken(Activity activity) {
        try {
            String appId = AGConnectServicesConfig.fromContext(activity).getString("client/app_id");
            String token = HmsInstanceId.getInstance(activity).getToken(appId, "HCM");
            if (!TextUtils.isEmpty(token)) {
                Intent intent = new Intent();
                intent.setAction("hw_push_callback");
                intent.putExtra("token", token);
                // Sent through LocalBroadcastManager, so only receivers registered in this process
                // for hw_push_callback see it; an empty token or an ApiException sends nothing.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            }
        } catch (ApiException e) {
            // 为空
        }
    }
}
