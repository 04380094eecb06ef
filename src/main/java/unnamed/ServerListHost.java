package unnamed;

/**
 * Gives access to the store so it can be read and replaced.
 */
public interface ServerListHost {

    PersistentListStore getStore();

    void setStore(PersistentListStore state);
}
