/*
 * Provides the static EventStoreConfigBase.defaultConfig and throws NullPointerException if it is
 * unset; Holder keeps one shared provider, created when Holder is first used.
 */
package storage.events;

import javax.inject.Provider;

public final class EventStoreConfigProvider implements Provider {

   @Override
   public final Object get() {
      EventStoreConfig config = EventStoreConfigBase.defaultConfig;
      if (config == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      return config;
   }

   public static final class Holder {
      public static final EventStoreConfigProvider instance = new EventStoreConfigProvider();
   }
}
