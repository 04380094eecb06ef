/*
 * Lets code add FileItem2 items to a host, refresh or clear it, and obtain its Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface MediaHost {

    void addItem(FileItem2 item);

    void addItems(List<FileItem2> items);

    Context getContext2();

    void refresh();

    void clear();

}
