package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The names received files were saved under, by the sender's file hash, so a file sent again (or
 * resumed) lands under the same name.
 */
public class HashRegistry {
    public static HashRegistry instance;
    public final Map<String, String> names = new HashMap<>();

    /**
     * Created on first use. Synchronized, so two threads never create two registries.
     */
    public static synchronized HashRegistry getInstance() {
        if (instance == null) {
            instance = new HashRegistry();
        }
        return instance;
    }

    public synchronized void registerName(String hash, String name) {
        // A null hash or name is ignored. A repeated hash replaces the earlier name.
        if (hash != null && name != null) {
            names.put(hash, name);
        }
    }

    /**
     * The name registered for the hash, else the given name.
     */
    public synchronized String resolveName(String hash, String name) {
        // A null hash, or one never registered, falls back to the given name.
        String registered = hash == null ? null : names.get(hash);
        return registered != null ? registered : name;
    }
}
