package storage.events;

import com.google.auto.value.AutoValue;

import transport.TransportContext;
import transport.TransportEvent;

/**
 * Value contract for stored events: the event, its database id and its transport context.
 */
@AutoValue
public abstract class PersistedEventBase {

   public abstract TransportEvent getEvent();

   public abstract long getId();

   public abstract TransportContext getTransportContext();
}
