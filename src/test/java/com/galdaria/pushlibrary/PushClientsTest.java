/*
 * Drives each push client directly and reads back its results: the Mi provider's app id and its
 * alias and tag outcome broadcasts, the Huawei token broadcast, and JPush's tag results, stored
 * tags and stopped state. Outcomes arrive as local broadcasts, so each test listens on the action
 * before making the call and then waits with LocalBroadcasts.await.
 */
package com.galdaria.pushlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galdaria.pushlibrary.hw.HuaweiPushPlatform;
import com.galdaria.pushlibrary.jpush.JPush;
import com.galdaria.pushlibrary.mi.MiPushProvider;
import com.lanvitec.app.LocalBroadcasts;
import com.xiaomi.mipush.sdk.MiPushClient;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushClientsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void xiaomiRegistersAndReportsAliasAndTopicResults() throws Exception {
        MiPushProvider provider = new MiPushProvider();
        provider.init(app, "id", "key", false, 0, "");
        assertEquals("id", MiPushClient.getAppId(app));

        List<Intent> results = LocalBroadcasts.listen("com.bslyun.app.activity.MainActivity.Mi");
        provider.setAlias(app, "a");
        // Code "0" is expected for a non-empty alias and "1" for an empty one; tags follow the
        // same rule below.
        assertEquals("0", LocalBroadcasts.await(results).getStringExtra("code"));
        provider.setAlias(app, "");
        assertEquals("1", LocalBroadcasts.await(results).getStringExtra("code"));
        provider.setTags(app, "t");
        assertEquals("0", LocalBroadcasts.await(results).getStringExtra("code"));
        provider.setTags(app, "");
        assertEquals("1", LocalBroadcasts.await(results).getStringExtra("code"));
    }

    @Test
    public void huaweiTokenIsBroadcastAndKept() throws Exception {
        // The Huawei token fetch is given a set-up activity rather than the application.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Intent> tokens = LocalBroadcasts.listen("hw_push_callback");
        HuaweiPushPlatform platform = new HuaweiPushPlatform();

        platform.fetchToken(activity);
        String token = LocalBroadcasts.await(tokens).getStringExtra("token");
        assertFalse(token.isEmpty());
        // A second fetch must broadcast the same token, so the token is expected to be kept
        // between calls.
        platform.fetchToken(activity);
        assertEquals(token, LocalBroadcasts.await(tokens).getStringExtra("token"));
    }

    @Test
    public void jpushTagsReportResultsAndPushResumes() throws Exception {
        JPush.init(app, false, 0, "");
        List<Intent> results = LocalBroadcasts.listen("com.com.jsyh.pushlibrary.jpush.setTag");

        JPush.setTags(app, Collections.singleton("x"), "cb");
        Intent result = LocalBroadcasts.await(results);
        // The callback string given to setTags comes back as the callback extra, and result "0"
        // marks success.
        assertEquals("cb", result.getStringExtra("callback"));
        assertEquals("0", result.getStringExtra("result"));
        assertTrue(JPushInterface.getTags(app).contains("x"));

        // A set holding only an empty tag is expected to fail with result "1".
        JPush.setTags(app, Collections.singleton(""), "cb");
        assertEquals("1", LocalBroadcasts.await(results).getStringExtra("result"));

        // deleteTags reports on the same action and is told apart by its own callback string.
        JPush.deleteTags(app, Collections.singleton("x"), "del");
        assertEquals("del", LocalBroadcasts.await(results).getStringExtra("callback"));
        assertFalse(JPushInterface.getTags(app).contains("x"));

        // stopPush and resumePush are checked through the stopped state that JPushInterface
        // stores.
        JPush.stopPush(app);
        assertTrue(JPushInterface.isPushStopped(app));
        JPush.resumePush(app);
        assertFalse(JPushInterface.isPushStopped(app));
    }
}
