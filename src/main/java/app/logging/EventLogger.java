/*
 * Turns EventSink calls into events that EventFactory.create builds with a numeric type code, and
 * hands each event to the one EventChannel given at construction. sendEvents and flushEvents
 * always return an empty array.
 */
package app.logging;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import events.Event;
import events.EventChannel;
import events.EventFactory;

public final class EventLogger implements EventSink {
    public final EventChannel sink;

    public EventLogger(EventChannel service) {
        sink = service;
    }

    @Override
    public final String[] sendEvents(@NonNull String[] ids) {
        // Two events carrying the same ids are sent in order, the code 3 event before the code 1
        // event.
        Event event = EventFactory.create(3, null, ids, 0);
        EventChannel channel = sink;
        channel.send(event);
        channel.send(EventFactory.create(1, null, ids, 1));
        return new String[0];
    }

    @Override
    public final String[] flushEvents() {
        sink.send(EventFactory.create(2, null, null, 1));
        return new String[0];
    }

    @Override
    public final void clearEvents(String[] ids) {
    }

    @Override
    public final void logJson(JsonObject json) {
        // The whole JSON object becomes the event's text as json.toString(), so a null json throws
        // NullPointerException.
        sink.send(EventFactory.create(0, json.toString(), null, 1));
    }
}
