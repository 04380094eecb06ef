package unnamed;

public interface ServerListHost {

    PersistentListStore getState();

    void setState(PersistentListStore state);
}
