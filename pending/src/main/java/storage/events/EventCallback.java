package storage.events;

import metrics.ClientMetrics;
import metrics.DropRecord;

/**
 * Callbacks for reporting client metrics, flushing, and recording dropped events per tag.
 */
public interface EventCallback {

   ClientMetrics getPersistence();

   void flush();

   void recordFailure(long nextCallTime, DropRecord.Reason failureReason, String tag);
}
