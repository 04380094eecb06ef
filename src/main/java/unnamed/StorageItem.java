package unnamed;

/** A list item that stands for a folder of the storage (nothing may be moved into it from inside). */
public interface StorageItem {
}
