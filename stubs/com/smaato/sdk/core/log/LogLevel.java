// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.log;

/** Ordered from most to least verbose; loggers compare ordinals. */
public enum LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
