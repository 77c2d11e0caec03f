package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Xiaomi push SDK's client (no registry serves it; the push server is not
 * rebuilt). It keeps the app's registration, alias, topics and badge, and answers each command as
 * the push service does: a broadcast to the app's PushMessageReceiver.
 */
public class MiPushClient {

    static final String COMMAND_REGISTER = "register";
    private static final String PREFS = "mipush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Registers the app with its app id and key. */
    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            reply(context, COMMAND_REGISTER, "", 70000001, "empty app id or key");
            return;
        }
        SharedPreferences prefs = prefs(context);
        String regId = appId.equals(prefs.getString("app_id", null)) ? prefs.getString("reg_id", null) : null;
        if (regId == null) {
            // The real SDK gets the regId from Xiaomi's server; here it is a random UUID kept per
            // app id.
            regId = UUID.randomUUID().toString();
        }
        prefs.edit().putString("app_id", appId).putString("app_key", appKey).putString("reg_id", regId).apply();
        reply(context, COMMAND_REGISTER, regId, 0, null);
    }

    /** The app id the app registered with, or null. */
    public static String getAppId(Context context) {
        return prefs(context).getString("app_id", null);
    }

    /** Sets the alias. */
    public static void setAlias(Context context, String alias, String category) {
        if (TextUtils.isEmpty(alias)) {
            reply(context, "set-alias", alias, 70000002, "empty alias");
            return;
        }
        prefs(context).edit().putString("alias", alias).apply();
        reply(context, "set-alias", alias, 0, null);
    }

    /** Subscribes to a topic. */
    public static void subscribe(Context context, String topic, String category) {
        if (TextUtils.isEmpty(topic)) {
            reply(context, "subscribe-topic", topic, 70000003, "empty topic");
            return;
        }
        Set<String> topics = new HashSet<>(prefs(context).getStringSet("topics", Collections.<String>emptySet()));
        topics.add(topic);
        prefs(context).edit().putStringSet("topics", topics).apply();
        reply(context, "subscribe-topic", topic, 0, null);
    }

    /** Keeps the badge number. */
    public static void setBadgeNumber(Context context, int number) {
        prefs(context).edit().putInt("badge", number).apply();
    }

    /** Resumes push. */
    public static void resumePush(Context context, String category) {
        prefs(context).edit().putBoolean("paused", false).apply();
        Logger.log("resume push");
    }

    private static void reply(Context context, String command, String argument, long code, String reason) {
        Logger.log(command + " -> " + code);
        Intent intent = new Intent(PushMessageReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND,
                new MiPushCommandMessage(command, Arrays.asList(argument), code, reason));
        context.sendBroadcast(intent);
    }
}
