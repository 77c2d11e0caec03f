package com.huawei.hms.push;

/**
 * Stand-in for an HMS push message (no registry serves HMS): its data is JSON text.
 */
public class RemoteMessage {

    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
