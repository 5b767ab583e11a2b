/*
 * Immutable value holding the five event store limits: storage size, load batch size,
 * critical-section timeout, clean-up age and per-row blob size. It answers the
 * EventStoreConfigBase getters and compares, hashes and prints by all five values.
 */
package storage.events;

import androidx.activity.k_2;

public final class EventStoreConfig extends EventStoreConfigBase {

   public final long maxStorageSizeInBytes;
   public final int loadBatchSize;
   public final int criticalSectionEnterTimeoutMs;
   public final long eventCleanUpAge;
   public final int maxBlobByteSizePerRow;

   public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
      this.maxStorageSizeInBytes = maxStorageSizeInBytes;
      this.loadBatchSize = loadBatchSize;
      this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
      this.eventCleanUpAge = eventCleanUpAge;
      this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
   }

   @Override
   public final int getCriticalSectionEnterTimeoutMs() {
      return this.criticalSectionEnterTimeoutMs;
   }

   @Override
   public final long getEventCleanUpAge() {
      return this.eventCleanUpAge;
   }

   @Override
   public final int getLoadBatchSize() {
      return this.loadBatchSize;
   }

   @Override
   public final int getMaxBlobByteSizePerRow() {
      return this.maxBlobByteSizePerRow;
   }

   @Override
   public final long getMaxStorageSizeInBytes() {
      return this.maxStorageSizeInBytes;
   }

   @Override
   public final boolean equals(Object o) {
      boolean result = true;
      if(o == this) {
         return true;
      } else if(o instanceof EventStoreConfigBase) {
          EventStoreConfigBase other = (EventStoreConfigBase)o;
         // Compares through the other object's getters, so any EventStoreConfigBase with the same
         // five values is equal, whatever its class.
         if(this.maxStorageSizeInBytes == other.getMaxStorageSizeInBytes() && this.loadBatchSize == other.getLoadBatchSize() && this.criticalSectionEnterTimeoutMs == other.getCriticalSectionEnterTimeoutMs() && this.eventCleanUpAge == other.getEventCleanUpAge() && this.maxBlobByteSizePerRow == other.getMaxBlobByteSizePerRow()) {
            return result;
         } else {
            result = false;
            return result;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Each long is folded to an int by xoring its high and low halves: 4294967301 (2^32 + 5) xor
      // 1 gives 4294967300, whose low 32 bits are 4.
      int storageHash = (int)(this.maxStorageSizeInBytes ^ this.maxStorageSizeInBytes >>> 32);
      int batchSize = this.loadBatchSize;
      int timeout = this.criticalSectionEnterTimeoutMs;
      int cleanUpHash = (int)(this.eventCleanUpAge ^ this.eventCleanUpAge >>> 32);
      // Mixes the fields in the order storage, batch size, timeout, clean-up age and blob size,
      // multiplying by 1000003 between steps; int overflow wraps. Configs that compare equal hash
      // alike because both use the same five values.
      return (cleanUpHash ^ ((int)(((storageHash ^ 1000003) * 1000003 ^ batchSize) * 1000003) ^ timeout) * 1000003) * 1000003 ^ this.maxBlobByteSizePerRow;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("EventStoreConfig{maxStorageSizeInBytes=");
      builder.append(this.maxStorageSizeInBytes);
      builder.append(", loadBatchSize=");
      builder.append(this.loadBatchSize);
      builder.append(", criticalSectionEnterTimeoutMs=");
      builder.append(this.criticalSectionEnterTimeoutMs);
      builder.append(", eventCleanUpAge=");
      builder.append(this.eventCleanUpAge);
      builder.append(", maxBlobByteSizePerRow=");
      // The last value and the closing brace go to k_2.e, and its return value is the result.
      return k_2.e(builder, this.maxBlobByteSizePerRow, "}");
   }
}
