package com.xiaomi.channel.commonutils.logger;

/**
 * Stand-in for the Xiaomi push SDK's logger callback (the SDK is not served by any registry).
 */
public interface LoggerInterface {

    void log(String content);

    void log(String content, Throwable t);
}
