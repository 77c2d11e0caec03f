/*
 * Feeds push messages to the Huawei service, the JPush receiver and the Mi receiver. It then
 * inspects what they posted through Robolectric's notification manager shadow and what they
 * started through the application shadow. The expectations are that type 1 messages open the
 * launcher activity and that a type 2 message with a url opens that url with its title. A type 2
 * message without a url is expected to post nothing, and a JPush message with empty extras is not
 * posted again.
 */
package com.galdaria.pushlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.bslyun.app.activity.MainActivity;
import com.galdaria.pushlibrary.hw.HuaweiPushPlatform;
import com.galdaria.pushlibrary.hw.HuaweiPushService;
import com.galdaria.pushlibrary.jpush.JPush;
import com.galdaria.pushlibrary.mi.MiReceiver;
import com.huawei.hms.push.RemoteMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so these shadows belong to that test's
     * application.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    private final ShadowApplication started = shadowOf(app);

    /**
     * The notification must exist, or reading contentIntent throws NullPointerException;
     * getSavedIntent reads the intent that Robolectric's PendingIntent shadow kept.
     */
    private Intent tapIntent(int id) {
        return shadowOf(notifications.getNotification(id).contentIntent).getSavedIntent();
    }

    @Test
    public void huaweiMessagesAreSpokenAndNotifiedPerType() {
        new HuaweiPushPlatform().configure(app, android.R.drawable.stat_notify_chat, true, "");
        HuaweiPushService service = Robolectric.setupService(HuaweiPushService.class);

        // Four messages: T1 is type 1 with content, T2 is type 2 with a url, T3 is type 2 without
        // a url, and T4 repeats T2's url.
        service.onMessageReceived(new RemoteMessage("{\"type\":\"1\",\"title\":\"T1\",\"content\":\"hello\"}"));
        service.onMessageReceived(new RemoteMessage("{\"type\":\"2\",\"title\":\"T2\",\"url\":\"https://example.org/a\"}"));
        service.onMessageReceived(new RemoteMessage("{\"type\":\"2\",\"title\":\"T3\"}"));
        service.onMessageReceived(new RemoteMessage("{\"type\":\"2\",\"title\":\"T4\",\"url\":\"https://example.org/a\"}"));
        // Idling the main looper runs any work the service posted there before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Three, not four, because T3 has no url; the test expects ids 0 to 2 in posting order,
        // which puts T4 at 2.
        assertEquals(3, notifications.size());
        assertEquals("T1", notifications.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        // The type 1 tap opens MainActivity, the launcher activity.
        assertEquals(MainActivity.class.getName(), tapIntent(0).getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, tapIntent(1).getAction());
        assertEquals("https://example.org/a", tapIntent(1).getDataString());
        assertEquals("T4", tapIntent(2).getStringExtra("title"));
        // Robolectric's engine never reports itself ready: the test does, as the real engine would.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // T1's content is the only text expected to be spoken, because the type 2 messages carry
        // no content.
        assertEquals("hello", speech.getLastSpokenText());
    }

    /**
     * Broadcasts a JPush-style intent to this package with an extras JSON, title, alert text and
     * notification id 7. It then idles the main looper so the app's receiver has run before the
     * method returns.
     */
    private void sendJPush(String action, String extra, String title) {
        Intent intent = new Intent(action).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(JPushInterface.EXTRA_ALERT, "text")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void jpushNotificationsAreReplacedWithSoundAndOpened() {
        JPush.init(app, false, android.R.drawable.stat_notify_chat, "");

        // With empty extras the receiver is expected to post nothing of its own.
        sendJPush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "", "T0");
        assertEquals(0, notifications.size());

        // With an extras JSON the message is posted again under id 7, and its channel sound must
        // end in /raw/ding, as PushUtils.createNotification builds it.
        sendJPush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"sound\":\"ding\",\"type\":\"1\"}", "T1");
        Notification notification = notifications.getNotification(7);
        assertEquals("T1", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId())
                .getSound().toString().endsWith("/raw/ding"));
        // T3 and T4 share id 7, so T4 replaces T3 and the tap intent carries T4's url and title.
        sendJPush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"sound\":\"ding\",\"type\":\"2\",\"url\":\"https://example.org/a\"}", "T3");
        sendJPush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"sound\":\"ding\",\"type\":\"2\",\"url\":\"https://example.org/a\"}", "T4");
        assertEquals("https://example.org/a", tapIntent(7).getDataString());
        assertEquals("T4", tapIntent(7).getStringExtra("title"));

        // Opening a type 2 notification must start the url viewer at once, with the url and title
        // from the message.
        sendJPush(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"2\",\"url\":\"https://example.org/b\"}", "T2");
        Intent opened = started.getNextStartedActivity();
        assertEquals("https://example.org/b", opened.getDataString());
        assertEquals("T2", opened.getStringExtra("title"));
    }

    /**
     * Turns alternating key and value arguments into the extras map; an odd count throws
     * ArrayIndexOutOfBoundsException. The tests read the notification as id 5.
     */
    private MiPushMessage miMessage(String... extras) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < extras.length; i += 2) {
            map.put(extras[i], extras[i + 1]);
        }
        return new MiPushMessage("c", "Title", "text", map, 5);
    }

    @Test
    public void xiaomiMessagesAreNotifiedAndClicksOpenByType() {
        MiReceiver receiver = new MiReceiver();

        // An arrived type 1 message is expected as notification 5, whose tap opens MainActivity.
        receiver.onNotificationMessageArrived(app, miMessage("sound", "ding", "type", "1"));
        assertEquals(MainActivity.class.getName(), tapIntent(5).getComponent().getClassName());

        // Clicking a type 2 message with no url is expected to start nothing, while type 1 starts
        // MainActivity.
        receiver.onNotificationMessageClicked(app, miMessage("type", "2"));
        assertNull(started.getNextStartedActivity());
        receiver.onNotificationMessageClicked(app, miMessage("type", "1"));
        assertEquals(MainActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
    }
}
