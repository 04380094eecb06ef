/*
 * Immutable value object holding five event-store limits, with field-by-field equality, a matching
 * hash and a readable string form.
 */
package unnamed;

public final class EventStoreConfig extends EventStoreConfigBase {
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;


    public EventStoreConfig(
        long maxStorageSizeInBytes,
        int loadBatchSize,
        int criticalSectionEnterTimeoutMs,
        long eventCleanUpAge,
        int maxBlobByteSizePerRow,
        Builder builder) {
      this.maxStorageSizeInBytes = maxStorageSizeInBytes;
      this.loadBatchSize = loadBatchSize;
      this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
      this.eventCleanUpAge = eventCleanUpAge;
      this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Two configurations are equal when all five fields match by ==.
      if (o instanceof EventStoreConfigBase) {
        EventStoreConfigBase that = (EventStoreConfigBase) o;
        return (this.maxStorageSizeInBytes == ((EventStoreConfig) that).maxStorageSizeInBytes)
             && (this.loadBatchSize == ((EventStoreConfig) that).loadBatchSize)
             && (this.criticalSectionEnterTimeoutMs == ((EventStoreConfig) that).criticalSectionEnterTimeoutMs)
             && (this.eventCleanUpAge == ((EventStoreConfig) that).eventCleanUpAge)
             && (this.maxBlobByteSizePerRow == ((EventStoreConfig) that).maxBlobByteSizePerRow);
      }
      return false;
    }

    
    public int hashCode() {
      // Mixes the fields in declaration order: multiply by 1000003, then XOR in the next field.
      // Long fields are first folded by XORing their high 32 bits into the low ones, and the
      // compound ^= narrows to int; e.g. 0x100000002 folds to 0x100000003, contributing low bits
      // 3. Uses the same five fields as equals, so equal objects hash alike.
      int h = 1;
      h *= 1000003;
      h ^= (this.maxStorageSizeInBytes >>> 32) ^ this.maxStorageSizeInBytes;
      h *= 1000003;
      h ^= this.loadBatchSize;
      h *= 1000003;
      h ^= this.criticalSectionEnterTimeoutMs;
      h *= 1000003;
      h ^= (this.eventCleanUpAge >>> 32) ^ this.eventCleanUpAge;
      h *= 1000003;
      h ^= this.maxBlobByteSizePerRow;
      return h;
    }

    
    public String toString() {
      // Lists every field by name, e.g. EventStoreConfig{maxStorageSizeInBytes=10,
      // loadBatchSize=2, ...}.
      return "EventStoreConfig{"
           + "maxStorageSizeInBytes=" + maxStorageSizeInBytes + ", "
           + "loadBatchSize=" + loadBatchSize + ", "
           + "criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs + ", "
           + "eventCleanUpAge=" + eventCleanUpAge + ", "
           + "maxBlobByteSizePerRow=" + maxBlobByteSizePerRow
           + "}";
    }

}
