/*
 * Serializable filter that accepts or rejects paths and accepts tag listeners.
 */
package unnamed;

import java.io.Serializable;

public interface PathFilter extends Serializable {

    void addListener(Tag tag);

    boolean isValid(final String path);

    public interface Tag{

    }
}
