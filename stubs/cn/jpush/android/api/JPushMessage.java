package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush SDK's operation result: sequence, tags and error code.
 */
public class JPushMessage {

    private final int sequence;
    private final Set<String> tags;
    private final int errorCode;

    public JPushMessage(int sequence, Set<String> tags, int errorCode) {
        this.sequence = sequence;
        this.tags = tags;
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public Set<String> getTags() {
        return tags;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
