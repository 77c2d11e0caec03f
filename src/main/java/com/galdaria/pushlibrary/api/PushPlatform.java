/*
 * Declares a per-vendor push backend that stores notification settings through configure and
 * obtains a device token from an Activity.
 */
package com.galdaria.pushlibrary.api;

import android.app.Activity;
import android.content.Context;

/**
 * 厂商Push接口
 *
 */

public interface PushPlatform {

    void configure(Context context,
                   int iconNotification,
                   boolean isOpen,
                   String sound);

    void fetchToken(Activity activity);
}
