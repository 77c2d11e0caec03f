/*
 * A test helper: listen registers a LocalBroadcastManager receiver for one action on the
 * application and returns the list that receiver fills. await polls that list while running the
 * main looper, then removes and returns the oldest intent. Each listen adds a receiver that stays
 * for the rest of the test.
 */
package com.lanvitec.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Collects the local broadcasts of one action. */
public final class LocalBroadcasts {

    public static List<Intent> listen(String action) {
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    /** Runs the main looper until a broadcast came or two seconds passed. */
    public static Intent await(List<Intent> received) throws InterruptedException {
        // 100 rounds of 20 ms make the two seconds; sleeping lets background threads post, and
        // idling delivers what they posted.
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null means nothing arrived in time; removing the head lets the next await see the
        // following intent.
        return received.isEmpty() ? null : received.remove(0);
    }
}
