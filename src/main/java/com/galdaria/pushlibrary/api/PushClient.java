/*
 * Declares a push client contract: setup with keys, notification icon, sound and an isOpen flag,
 * then alias, tag, badge-count and resume operations.
 */
package com.galdaria.pushlibrary.api;

import android.content.Context;

public interface PushClient {

    void init(Context context,
              String accessKey,
              String appSecret,
              boolean isOpen,
              int iconNotification,
              String sound);

    void setAlias(Context context, String alias);

    void setTags(Context context, String tag);

    void setBadgeNumber(Context context, int count);

    void resumePush(Context context);
}
