package storage.events;

import androidx.annotation.Nullable;

import java.io.Closeable;

import transport.TransportContext;
import transport.TransportEvent;

/**
 * Persistent store of transport events, grouped by transport context. Closing it releases the
 * store.
 */
public interface EventStore extends Closeable {

   int countEvents();

   boolean hasPendingEvents(TransportContext transportContext);

   long getNextCallTime(TransportContext transportContext);

   Iterable<TransportContext> loadTransportContexts();

   Iterable<PersistedEventBase> loadEvents(TransportContext transportContext);

   /**
    * May return null. Callers must handle that case.
    */
   @Nullable
   PersistedEvent persistEvent(TransportContext transportContext, TransportEvent event);

   void markEventsPending(Iterable<PersistedEventBase> events);

   void recordNextCallTime(long timestamp, TransportContext transportContext);

   void deleteEvents(Iterable<PersistedEventBase> events);
}
