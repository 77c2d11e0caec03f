/*
 * Static wrapper around JPushInterface: init stores the isOpen flag here and the icon and sound in
 * PushUtils before starting the SDK, and the tag calls store the caller's jsCallback in a shared
 * static that JPushMessageReceiver attaches to the tag result broadcast.
 */
package com.galdaria.pushlibrary.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.galdaria.pushlibrary.PushUtils;

import java.util.Set;

public class JPush {

    /**
     * Incremented before each addTags or deleteTags call, so each request carries a new sequence
     * number starting at 1.
     */
    private static int sequence;
    public static boolean isOpen = false;
    /**
     * Only the latest value is kept, so overlapping tag calls share whichever callback was set
     * last when their results arrive.
     */
    public static String jsCallback = null;

    public static void setDebugMode(boolean debugMode) {
        JPushInterface.setDebugMode(debugMode);
    }

    public static void init(Context context, boolean isOpen, int iconNotification, String sound) {
        JPush.isOpen = isOpen;
        PushUtils.iconNotification = iconNotification;
        PushUtils.sound = sound;
        setDebugMode(false);// JPush是否开启调试模式
        JPushInterface.init(context);
    }

    /**
     * Each state check avoids a redundant resume or stop call.
     */
    public static void resumePush(Context context) {
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
    }

    public static void stopPush(Context context) {
        if (!JPushInterface.isPushStopped(context))
            JPushInterface.stopPush(context);
    }

    public static void setAlias(Context context, String alias, String jsCallback) {
        JPushInterface.setAlias(context, alias, new TagAliasCallback() {
            @Override
            // code 错误码
            public void gotResult(int code, String alias, Set<String> tags) {

            }
        });
    }

    public static void setTags(Context context, Set<String> tags, String jsCallback) {
        try {
            JPush.jsCallback = jsCallback;
            sequence++;
            JPushInterface.addTags(context, sequence, tags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteTags(Context context, Set<String> tags, String jsCallback) {
        JPush.jsCallback = jsCallback;
        sequence++;
        JPushInterface.deleteTags(context, sequence, tags);
    }

}
