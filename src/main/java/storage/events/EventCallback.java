/*
 * Callback contract for an event store: it exposes ClientMetrics persistence and a flush, and
 * recordFailure takes a number, a LogEventDropped reason and a tag.
 */
package storage.events;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface EventCallback {

   ClientMetrics getPersistence();

   void flush();

   void recordFailure(long nextCallTime, LogEventDropped.Reason failureReason, String tag);
}
