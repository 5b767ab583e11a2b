// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.network.interceptors;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class LoggingInterceptor {
    private LoggingInterceptor() {
    }

    /** Writes the captured body bytes to the stream. */
    public static void a(byte[] body, OutputStream outputStream) {
        try {
            outputStream.write(body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
