// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.log;

public interface Logger {
    void error(LogDomain domain, String message, Object... args);
}
