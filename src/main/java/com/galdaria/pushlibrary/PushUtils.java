/*
 * Holds static push settings that the push clients share, and builds what those clients show:
 * intents that open the app's launcher activity or a URL viewer, spoken text through TextToSpeech,
 * and notifications whose sound comes from a raw resource. The fields iconNotification and sound
 * are process-wide statics. Whichever code sets them last decides the icon and default sound of
 * every later notification. iconNotification must hold a valid drawable id before
 * createNotification runs, since it becomes the small icon.
 */
package com.galdaria.pushlibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

/**
 * Shared push settings and the notifications, speech and activity intents of the push receivers.
 */
public class PushUtils {

    /**
     * Voice flag: when on, message text is read aloud.
     */
    public static boolean isOpen = false;
    /**
     * Drawable id used as the small icon of every notification built here; 0 until something sets
     * it.
     */
    public static int iconNotification;
    /**
     * Default notification sound, the name of a raw resource; empty for the system sound.
     */
    public static String sound = "";

    /**
     * The package must have a launcher activity, as getLaunchIntentForPackage returns null
     * otherwise.
     */
    public static Intent intentMainActivity(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK lets the intent start from a non-activity context such as a receiver or
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent intentUrlActivity(Context context, String title, String url) {
        // ACTION_VIEW on the parsed URL lets whatever app handles that URL open it; the title
        // rides along as an extra named title.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void openMainActivity(Context context) {
        context.startActivity(intentMainActivity(context));
    }

    public static void openUrlActivity(Context context, String title, String url) {
        context.startActivity(intentUrlActivity(context, title, url));
    }

    /**
     * Builds a new engine on each call. The one-element array lets the init listener reach the
     * engine, which is not yet assigned when the lambda is created. Speech happens only when the
     * engine reports SUCCESS; any other status says nothing.
     */
    public static void startSynthesis(Context context, final String text) {
        final TextToSpeech[] speech = new TextToSpeech[1];
        // The application context keeps the engine from holding the caller, which may be a
        // short-lived receiver.
        speech[0] = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                // QUEUE_ADD appends to what this engine already has queued rather than cutting it
                // off.
                speech[0].speak(text, TextToSpeech.QUEUE_ADD, null, null);
            }
        });
    }

    public static void createNotification(Context context, PendingIntent pendingIntent, int id,
                                          String title, String content, String sound) {
        String soundName = TextUtils.isEmpty(sound) ? PushUtils.sound : sound;
        Uri soundUri = TextUtils.isEmpty(soundName) ? null
                : Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + soundName);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel's sound is fixed once made, so each sound gets its own channel.
            String channelId = "push_" + (soundName == null ? "" : soundName);
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(soundUri, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            // Creating a channel whose id already exists keeps that channel's original sound, so
            // repeating this call is harmless.
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, channelId);
        } else {
            // Before Android O the sound is set on the notification itself.
            builder = new Notification.Builder(context).setSound(soundUri);
        }
        // Auto-cancel removes the notification once it is tapped.
        builder.setSmallIcon(iconNotification)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        // With a null pendingIntent, tapping the notification opens nothing.
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        manager.notify(id, builder.build());
    }

    /**
     * Cancelling an id that is not showing is ignored by the system.
     */
    public static void clearNotification(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
