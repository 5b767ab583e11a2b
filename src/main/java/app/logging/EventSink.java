/*
 * Declares the logging contract: send, flush and clear event ids, and log a JSON object.
 */
package app.logging;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

public interface EventSink {
    void clearEvents(String[] events);

    String[] flushEvents();

    String[] sendEvents(@NonNull String[] ids);

    void logJson(JsonObject json);
}
