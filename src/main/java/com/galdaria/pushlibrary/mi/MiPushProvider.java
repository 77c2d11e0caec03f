/*
 * Stores the notification settings in PushUtils static fields, registers with the push SDK only
 * when running in the app's main process, and installs a logger that drops all SDK output. The
 * other PushClient methods pass tags, badge count, alias and resume requests straight to
 * MiPushClient, and MiReceiver handles what the SDK sends back. init must run before any
 * notification arrives, because MiReceiver reads PushUtils.isOpen when one does.
 */
package com.galdaria.pushlibrary.mi;

import android.app.ActivityManager;
import android.content.Context;

import com.galdaria.pushlibrary.PushUtils;
import com.galdaria.pushlibrary.api.PushClient;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MiPushProvider implements PushClient {

    /**
     * Returns true only if some running process has this pid and a name equal to the package name,
     * so a secondary process named like "pkg:remote" gets false.
     */
    private static boolean isMainProcess( Context  context) {
        ActivityManager am = ((ActivityManager)   context.getSystemService( Context.ACTIVITY_SERVICE));
         List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for ( ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void init( Context   context,  String miAppId,  String miAppKey,boolean isOpen, int iconNotification,String sound) {
        // These fields are set before the process check, so every process gets them, including
        // processes that skip registration.
        PushUtils.isOpen =isOpen;
        PushUtils.iconNotification = iconNotification;
        PushUtils.sound = sound;
        if (isMainProcess(context)) {
            // Only the main process registers, so an app with several processes makes one
            // registration rather than one per process.
            MiPushClient.registerPush(context, miAppId, miAppKey);
        }

        // SDK log output is discarded
        Logger.setLogger(context, (new LoggerInterface() {
            @Override
            public void log(String content) {
            }
            @Override
            public void log(String content,  Throwable t) {
            }
        }));
    }

    @Override
    public void setTags( Context   context,  String tags) {
        // The whole tags string is subscribed as one topic, and no category is passed.
        MiPushClient.subscribe(context, tags, null);
    }

    @Override
    public void setBadgeNumber( Context   context, int number) {
        MiPushClient.setBadgeNumber(context, number);
    }

    @Override
    public void setAlias( Context   context,  String alias) {
        // The outcome arrives later in MiReceiver.onCommandResult as a "set-alias" command.
        MiPushClient.setAlias(context, alias, null);
    }

    @Override
    public void resumePush( Context   context) {
        MiPushClient.resumePush(context, null);
    }
}
