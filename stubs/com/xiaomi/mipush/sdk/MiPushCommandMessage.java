package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Xiaomi push SDK's command result: command, arguments, result code and reason.
 */
public class MiPushCommandMessage implements Serializable {

    private final String command;
    private final ArrayList<String> arguments;
    private final long resultCode;
    private final String reason;

    public MiPushCommandMessage(String command, List<String> arguments, long resultCode, String reason) {
        this.command = command;
        this.arguments = new ArrayList<>(arguments);
        this.resultCode = resultCode;
        this.reason = reason;
    }

    /** The command, such as "register" or "set-alias". */
    public String getCommand() {
        return command;
    }

    /** The command's arguments. */
    public List<String> getCommandArguments() {
        return arguments;
    }

    /** The reason of a failure. */
    public String getReason() {
        return reason;
    }

    /** The result code, 0 on success. */
    public long getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "command={" + command + "}, resultCode={" + resultCode + "}, reason={" + reason
                + "}, arguments={" + arguments + "}";
    }
}
