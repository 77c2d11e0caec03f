/*
 * Runs MainActivity three times in one application, each time under a different faked maker. It
 * checks that Xiaomi sets the Mi app id, that HUAWEI broadcasts a token, and that any other maker
 * registers JPush. Later checks rely on what earlier runs left behind.
 */
package com.bslyun.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.lanvitec.app.LocalBroadcasts;
import com.lanvitec.app.R;
import com.xiaomi.mipush.sdk.MiPushClient;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startSetsThePushOfTheDevicesMakerGoing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        ShadowBuild.setManufacturer("Xiaomi");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(app.getString(R.string.MI_APP_ID), MiPushClient.getAppId(app));
        // An empty JPush registration shows that the Xiaomi run did not also start JPush.
        assertTrue(JPushInterface.getRegistrationID(app).isEmpty());

        ShadowBuild.setManufacturer("HUAWEI");
        // Listening starts before the activity because the token comes from a background thread.
        List<Intent> tokens = LocalBroadcasts.listen("hw_push_callback");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent token = LocalBroadcasts.await(tokens);
        assertFalse(token.getStringExtra("token").isEmpty());

        ShadowBuild.setManufacturer("OPPO");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        // A null result after waiting shows that the OPPO run fetched no Huawei token.
        assertNull(LocalBroadcasts.await(tokens));
    }
}
