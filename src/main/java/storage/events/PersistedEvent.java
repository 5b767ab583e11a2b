/*
 * Immutable stored event that pairs a database id with its TransportContext and EventInternal;
 * equality, hashing and text are all built from those three values.
 */
package storage.events;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class PersistedEvent extends PersistedEventBase {
   public final long eventId;

   public final TransportContext transportContext;

   public final EventInternal event;

   public PersistedEvent(long eventId, TransportContext transportContext, EventInternal event) {
      this.eventId = eventId;
      // The null checks keep transportContext and event non-null, which equals and hashCode rely
      // on when they call methods on them.
      if(transportContext == null) {
         throw new NullPointerException("Null transportContext");
      } else {
         this.transportContext = transportContext;
         if(event == null) {
            throw new NullPointerException("Null event");
         } else {
            this.event = event;
         }
      }
   }

   @Override
   public final EventInternal getEvent() {
      return this.event;
   }

   @Override
   public final long getId() {
      return this.eventId;
   }

   @Override
   public final TransportContext getTransportContext() {
      return this.transportContext;
   }

   @Override
   public final boolean equals(Object o) {
      boolean result = true;
      if(o == this) {
         return true;
      } else if(o instanceof PersistedEventBase) {
          PersistedEventBase other = (PersistedEventBase)o;
         if(this.eventId != other.getId() || !this.transportContext.equals(other.getTransportContext()) || !this.event.equals(other.getEvent())) {
            result = false;
         }

         return result;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      long id = this.eventId;
      // The id is folded by xoring its high and low halves (id 5 stays 5), then mixed with the
      // context and event hashes, multiplying by 1000003 between steps; int overflow wraps.
      int hash = (((int)(id ^ id >>> 32) ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003;
      return hash ^ this.event.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("PersistedEvent{id=");
      builder.append(this.eventId);
      builder.append(", transportContext=");
      builder.append(this.transportContext);
      builder.append(", event=");
      builder.append(this.event);
      builder.append("}");
      return builder.toString();
   }
}
