/*
 * Contract for storing, loading, marking pending, scheduling and deleting events grouped by
 * TransportContext, and for counting them. It is Closeable, so its owner closes it when done.
 */
package storage.events;

import androidx.annotation.Nullable;

import java.io.Closeable;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore extends Closeable {

   int countEvents();

   boolean hasPendingEvents(TransportContext transportContext);

   long getNextCallTime(TransportContext transportContext);

   Iterable<TransportContext> loadTransportContexts();

   Iterable<PersistedEventBase> loadEvents(TransportContext transportContext);

   /**
    * May return null, so callers must check the result before using the stored event.
    */
   @Nullable
   PersistedEvent persistEvent(TransportContext transportContext, EventInternal event);

   void markEventsPending(Iterable<PersistedEventBase> events);

   void recordNextCallTime(long timestamp, TransportContext transportContext);

   void deleteEvents(Iterable<PersistedEventBase> events);
}
