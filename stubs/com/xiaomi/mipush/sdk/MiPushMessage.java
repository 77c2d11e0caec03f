package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Xiaomi push SDK's message: content, title, description, extras and notify id.
 */
public class MiPushMessage implements Serializable {

    private final String content;
    private final String title;
    private final String description;
    private final HashMap<String, String> extras;
    private final int notifyId;

    public MiPushMessage(String content, String title, String description, Map<String, String> extras, int notifyId) {
        this.content = content;
        this.title = title;
        this.description = description;
        this.extras = extras == null ? null : new HashMap<>(extras);
        this.notifyId = notifyId;
    }

    /** The content. */
    public String getContent() {
        return content;
    }

    /** The description, the notification's text. */
    public String getDescription() {
        return description;
    }

    /** The extras, or null. */
    public Map<String, String> getExtra() {
        return extras;
    }

    /** The notification id. */
    public int getNotifyId() {
        return notifyId;
    }

    /** The title. */
    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "content={" + content + "}, title={" + title + "}, description={" + description
                + "}, extras={" + extras + "}, notifyId={" + notifyId + "}";
    }
}
