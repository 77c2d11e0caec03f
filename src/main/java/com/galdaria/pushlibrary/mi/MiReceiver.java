/*
 * Handles push SDK callbacks for arriving and clicked notifications and for command results. When
 * a notification arrives, its description may be read aloud, and if its extras name a sound the
 * notification is posted again through PushUtils with a tap target chosen by the "type" extra: "1"
 * opens the main activity and "2" opens a url. A click opens the same targets. Alias and topic
 * command results are sent as a local broadcast whose "code" extra is "0" for success and "1" for
 * failure, and the fields keep the last argument a command reported.
 */
package com.galdaria.pushlibrary.mi;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdaria.pushlibrary.PushUtils;
import com.galdaria.pushlibrary.R;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

public class MiReceiver extends PushMessageReceiver {

    /**
     * These hold the first or second command argument from the latest matching onCommandResult
     * call and are only read for the message text.
     */
    private String account;
    private String alias;
    private String topic;
    private String acceptTimeStart;
    private String acceptTimeEnd;

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        String log = "onNotificationMessageArrived is called. " + message.toString();
        String strResult = context.getString(R.string.arrive_notification_message, message.getContent());
        String title = message.getTitle();
        String text = message.getDescription();

        // Speech runs only when init enabled it and the description is non-empty, whether or not
        // the notification is posted again.
        if (PushUtils.isOpen && !TextUtils.isEmpty(text)) {
            PushUtils.startSynthesis(context,text);
        }

        Map<String, String> extras = message.getExtra();
        if (extras == null) {
            return;
        }
        // Without a sound extra, the SDK's own notification is left as it arrived.
        String sound = extras.get("sound");
        if (TextUtils.isEmpty(sound)) {
            return;
        }
        String type = extras.get("type");
        PendingIntent pendingIntent = null;
        int notifyId = message.getNotifyId();
        // With an empty type nothing is posted and the delivered notification is left in place.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")){
                // Request code 0 and flags 0 mean every type "1" notification shares one
                // PendingIntent for the main activity.
                pendingIntent = PendingIntent.getActivity(context, 0, PushUtils.intentMainActivity(context), 0);
            }else if (type.equals("2")){
                String url = extras.get("url");
                // Type 2 without a url returns and leaves the delivered notification in place.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Using notifyId as the request code with FLAG_UPDATE_CURRENT gives each
                // notification id its own url. Ids 7 and 8 get separate intents, and posting id 7
                // again replaces its url extras.
                pendingIntent = PendingIntent.getActivity(context, notifyId, PushUtils.intentUrlActivity(context,title, url), PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // Clearing and then creating with the same notifyId replaces the SDK's notification. A
            // type other than "1" or "2" still gets here, with a null PendingIntent.
            PushUtils.clearNotification(context,notifyId);
            PushUtils.createNotification(context, pendingIntent, notifyId, title, text, sound);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String log = "onNotificationMessageClicked is called. " + message.toString();
        String result = context.getString(R.string.click_notification_message, message.getContent());

        Map<String, String> extras = message.getExtra();
        if (extras==null){
            return;
        }
        // For a click, the title comes from the "title" extra, not from the message title. An
        // empty or unknown type does nothing.
        String type = extras.get("type");

        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")){
                PushUtils.openMainActivity(context);
            }else if (type.equals("2")){
                String url = extras.get("url");
                String title = extras.get("title");
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                PushUtils.openUrlActivity(context,title, url);
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // This only builds strings from the message and takes no other action.
        String log = "onReceivePassThroughMessage is called. " + message.toString();
        String result = context.getString(R.string.recv_passthrough_message, message.getContent());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String log = "onReceiveRegisterResult is called. " + message.toString();
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // This is the first command argument, or null when the list is null or empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String content = null;
        if ("register".equals(command)) {
            // A result code of 0 means success, and any other value picks the failure text.
            if (message.getResultCode() == 0) {
                content = context.getString(R.string.register_success);
            }else {
                content = context.getString(R.string.register_fail);
            }
        } else {
            content = message.getReason();
        }
        // The message comes from the shared Message pool and carries the result text in obj.
        Message msg = Message.obtain();
        msg.obj = content;
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String log = "onCommandResult is called. " + message.toString();
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // The second argument is read only by "accept-time", where it is the end of the range.
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String content = null;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                content = context.getString(R.string.register_success);
            }else {
                content = context.getString(R.string.register_fail);
            }
        }else if ("set-alias".equals(command)) {
            // For alias and topic commands the same fixed action is broadcast through
            // LocalBroadcastManager, so only receivers registered with it in this process see the
            // "code" extra.
            Intent intent = new Intent();
            intent.setAction("com.bslyun.app.activity.MainActivity.Mi");
            if (message.getResultCode() == 0) {
                alias = cmdArg1;
                content = context.getString(R.string.set_alias_success, alias);
                intent.putExtra("code","0");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }else {
                content = context.getString(R.string.set_alias_fail, message.getReason());
                intent.putExtra("code","1");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }else if ("unset-alias".equals(command)) {
            Intent intent = new Intent();
            intent.setAction("com.bslyun.app.activity.MainActivity.Mi");
            if (message.getResultCode() == 0) {
                // On a successful unset, the removed alias is still written into the alias field.
                alias = cmdArg1;
                content = context.getString(R.string.unset_alias_success, alias);
                intent.putExtra("code","0");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }else {
                content = context.getString(R.string.unset_alias_fail, message.getReason());
                intent.putExtra("code","1");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0) {
                account = cmdArg1;
                content = context.getString(R.string.set_account_success, account);
            }else {
                content = context.getString(R.string.set_account_fail, message.getReason());
            }
        }else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0) {
                account = cmdArg1;
                content = context.getString(R.string.unset_account_success, account);
            }else {
                content = context.getString(R.string.unset_account_fail, message.getReason());
            }
        }else if ("subscribe-topic".equals(command)) {
            Intent intent = new Intent();
            intent.setAction("com.bslyun.app.activity.MainActivity.Mi");
            if (message.getResultCode() == 0) {
                topic = cmdArg1;
                content = context.getString(R.string.subscribe_topic_success, topic);
                intent.putExtra("code","0");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }else {
                content = context.getString(R.string.subscribe_topic_fail, message.getReason());
                intent.putExtra("code","1");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }else if ("unsubscibe-topic".equals(command)) {
            Intent intent = new Intent();
            intent.setAction("com.bslyun.app.activity.MainActivity.Mi");
            if (message.getResultCode() == 0) {
                topic = cmdArg1;
                content = context.getString(R.string.subscribe_topic_success, topic);
                intent.putExtra("code","0");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }else {
                content = context.getString(R.string.subscribe_topic_fail, message.getReason());
                intent.putExtra("code","1");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                // Start and end come from arguments one and two, either of which is null if the
                // SDK sent fewer.
                acceptTimeStart = cmdArg1;
                acceptTimeEnd = cmdArg2;
                content = context.getString(R.string.set_accept_time_success, acceptTimeStart, acceptTimeEnd);
            }else {
                content = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        }else {
            // For any other command the SDK's reason string becomes the text.
            content = message.getReason();
        }
    }
}
