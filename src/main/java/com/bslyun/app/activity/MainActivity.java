/*
 * Picks a push client by the device maker when the activity is created, comparing
 * Build.MANUFACTURER without case so "HUAWEI" also matches. Xiaomi starts the Mi provider with app
 * id and key from string resources. Huawei configures the Huawei platform and then fetches its
 * token on a new thread. Every other maker starts JPush.
 */
package com.bslyun.app.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.galdaria.pushlibrary.hw.HuaweiPushPlatform;
import com.galdaria.pushlibrary.jpush.JPush;
import com.galdaria.pushlibrary.mi.MiPushProvider;
import com.lanvitec.app.R;

/**
 * Launcher: sets the push of the device's maker going.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system chat icon is handed to whichever client starts.
        int icon = android.R.drawable.stat_notify_chat;
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            new MiPushProvider().init(this, getString(R.string.MI_APP_ID), getString(R.string.MI_APP_KEY), true, icon, "");
        } else if ("Huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            final HuaweiPushPlatform platform = new HuaweiPushPlatform();
            platform.configure(this, icon, true, "");
            // fetchToken blocks, so it runs off the main thread.
            new Thread(() -> platform.fetchToken(this)).start();
        } else {
            JPush.init(this, true, icon, "");
        }
    }
}
