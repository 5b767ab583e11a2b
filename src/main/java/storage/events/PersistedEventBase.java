/*
 * Abstract stored event exposing its id, TransportContext and EventInternal; PersistedEvent
 * implements these getters.
 */
package storage.events;

import com.google.auto.value.AutoValue;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

@AutoValue
public abstract class PersistedEventBase {

   public abstract EventInternal getEvent();

   public abstract long getId();

   public abstract TransportContext getTransportContext();
}
