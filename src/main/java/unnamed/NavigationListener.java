/*
 * Declares navigation by path or Uri, each with a Bundle of arguments, plus path replacement and
 * reset.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface NavigationListener extends BaseNavigator {

    void openPath(String path, Bundle arguments);

    void openUri(Uri uri, Bundle arguments);

    void replacePath(String path, Bundle arguments);

    void reset();
}
