/*
 * Supplies the static EventStoreModule.eventStore on every get call, returning it unchecked;
 * Holder keeps one shared provider.
 */
package storage.events;

import javax.inject.Provider;

public final class EventStoreProvider implements Provider {

   @Override
   public final Object get() {
      return EventStoreModule.eventStore;
   }

   public static final class Holder {
      public static final EventStoreProvider instance = new EventStoreProvider();
   }
}
