/*
 * Pairs a key with an owner for hashed lookups; keys match by identity and owners by equals, and
 * the volatile valid flag starts true.
 */
package unnamed;

public final class CacheKey
{
    public final Object       key;
    public final CallbackOwner owner;
    public volatile boolean    valid;

    public CacheKey(Object key, CallbackOwner owner) {
        this.key   = key;
        this.owner = owner;
        this.valid = true;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CacheKey) {
            CacheKey another = (CacheKey) o;
            // Equal but distinct key objects never match here.
            return key == another.key && owner.equals(another.owner);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode() + owner.hashKey.hashCode();
    }
}
