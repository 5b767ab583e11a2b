/*
 * A base for loggers that stores a non-null minimum LogLevel and leaves the level test and the
 * actual output to subclasses.
 */
package log;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogLevel;
import com.smaato.sdk.core.util.Objects;

public abstract class Logger2 {
    public final LogLevel level;

    public Logger2(@NonNull LogLevel logLevel) {
        this.level = (LogLevel) Objects.requireNonNull(logLevel);
    }

    public abstract boolean isLoggable(@NonNull LogLevel logLevel);

    public abstract void println(@NonNull LogLevel logLevel, @NonNull String str);
}
