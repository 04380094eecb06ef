/*
 * Holds a list of names; the constructor stores the reference as given.
 */
package unnamed;

import java.util.List;

public class StringListHolder {
    public List<String> names;


    public StringListHolder(List<String> names) {
        this.names = names;
    }

}
