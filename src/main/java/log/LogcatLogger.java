/*
 * Logs to Android logcat under a fixed tag. Messages are filtered against the minimum level held
 * by Logger2 and split into pieces of at most 4000 characters.
 */
package log;

import android.util.Log;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogLevel;
import com.smaato.sdk.core.util.Objects;

public final class LogcatLogger extends Logger2 {
    private static final String TAG = "SmaatoSDK: ";

    public LogcatLogger(@NonNull LogLevel logLevel) {
        super(logLevel);
    }

    @Override
    public final boolean isLoggable(@NonNull LogLevel logLevel) {
        // Compares enum ordinals, so a message passes when its level is declared at or after the
        // configured level in LogLevel.
        return ((LogLevel) Objects.requireNonNull(logLevel)).ordinal() >= this.level.ordinal();
    }

    // Writes each line separately, splitting lines longer than 4000 characters into chunks.
    @Override
    public final void println(@NonNull LogLevel logLevel, @NonNull String str) {
        int priority;
        int next;
        Objects.requireNonNull(logLevel);
        Objects.requireNonNull(TAG);
        Objects.requireNonNull(str);
        Objects.requireNonNull(TAG);
        int length = str.length();
        int start = 0;
        while (start < length) {
            // Character 10 is '\n', and with no further newline the current line runs to the end
            // of the string.
            int indexOf = str.indexOf(10, start);
            if (indexOf == -1) {
                indexOf = length;
            }
            // The do-while runs at least once, so an empty line between two newlines is still
            // logged as an empty entry. A 9000-character line is written as 0-4000, 4000-8000 and
            // 8000-9000.
            do {
                int min = Math.min(indexOf, start + 4000);
                String substring = str.substring(start, min);
                // The four levels map to Android's Log.DEBUG through Log.ERROR priorities, 3 to 6,
                // and any other LogLevel throws.
                switch (logLevel) {
                    case DEBUG:
                        priority = 3;
                        break;
                    case INFO:
                        priority = 4;
                        break;
                    case WARNING:
                        priority = 5;
                        break;
                    case ERROR:
                        priority = 6;
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown level: " + logLevel);
                }
                Log.println(priority, TAG, substring);
                start = min;
            } while (start < indexOf);
            // Steps over the newline itself, so a trailing newline adds no empty entry because
            // start then equals length.
            next = start + 1;
            start = next;
        }
    }
}
