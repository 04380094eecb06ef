package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The type the saved SMB server list is read back as.
 */
public class ServerListType extends TypeToken<ArrayList<ServerEntry>> {
    public ServerListType(PersistentListStore store) {
    }
}
