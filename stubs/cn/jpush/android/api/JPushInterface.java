package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the JPush SDK's client (no registry serves it; the push server is not rebuilt). It
 * keeps the app's registration, stopped state, alias and tags, and reports tag results as a
 * broadcast to the app's JPushMessageReceiver.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static boolean debugMode;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    /**
     * Only stores the flag, which nothing here reads, whereas the JPush SDK uses it to switch its
     * debug logging.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers the device once; the registration id is kept. */
    public static void init(Context context) {
        if (TextUtils.isEmpty(getRegistrationID(context))) {
            prefs(context).edit().putString("registration_id", UUID.randomUUID().toString()).apply();
        }
    }

    /** The registration id, "" before init. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        int code = TextUtils.isEmpty(alias) ? 6002 : 0;
        if (code == 0) {
            prefs(context).edit().putString("alias", alias).apply();
        }
        // The callback runs at once on the calling thread, while the JPush SDK reports the result
        // later, after its server answers.
        callback.gotResult(code, alias, getTags(context));
    }

    /** The app's tags. */
    public static Set<String> getTags(Context context) {
        return new HashSet<>(prefs(context).getStringSet("tags", Collections.<String>emptySet()));
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        changeTags(context, sequence, tags, true);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        changeTags(context, sequence, tags, false);
    }

    private static void changeTags(Context context, int sequence, Set<String> tags, boolean add) {
        int code = 0;
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) {
                code = 6001;
            }
        }
        if (code == 0) {
            Set<String> all = getTags(context);
            if (add) {
                all.addAll(tags);
            } else {
                all.removeAll(tags);
            }
            prefs(context).edit().putStringSet("tags", all).apply();
        }
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("sequence", sequence);
        intent.putStringArrayListExtra("tags", new ArrayList<>(tags));
        intent.putExtra("code", code);
        // Tag results are broadcast at once here, whereas the SDK reports them only after a server
        // round trip.
        context.sendBroadcast(intent);
    }

    public static void clearNotificationById(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
