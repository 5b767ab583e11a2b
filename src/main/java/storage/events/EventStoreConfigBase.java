package storage.events;

/**
 * Limits of the event store. defaultConfig holds the standard limits: 10 MB of storage, batches of
 * 200 events, a 10 s wait for the database lock, events kept for 7 days and 80 KB of payload per
 * row.
 */
public abstract class EventStoreConfigBase {

    public static final EventStoreConfig defaultConfig =
            new EventStoreConfig(10L * 1024 * 1024, 200, 10000, 7L * 24 * 60 * 60 * 1000, 80 * 1024);

    public abstract int getCriticalSectionEnterTimeoutMs();

    public abstract long getEventCleanUpAge();

    public abstract int getLoadBatchSize();

    public abstract int getMaxBlobByteSizePerRow();

    public abstract long getMaxStorageSizeInBytes();
}
