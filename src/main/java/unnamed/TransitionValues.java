/*
 * Holds the values captured for one view during a transition, keyed by name, along with the
 * transitions tied to them. equals and hashCode depend only on the view and the values map, and
 * toString lists each entry.
 */
package unnamed;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionValues {

    /**
     * The view these values belong to.
     */
    public View view;

    /**
     * The captured values, by key.
     */
    public final Map<String, Object> values = new HashMap<String, Object>();

    /**
     * The transitions associated with these values.
     */
    public final ArrayList<Transition> transitions = new ArrayList<Transition>();

    @Override
    public boolean equals(Object o) {
        if (o instanceof TransitionValues) {
            TransitionValues t = (TransitionValues) o;
            // Views are compared by identity and values by map content; the transitions list plays
            // no part in equality.
            return view == t.view && values.equals(t.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Needs a non-null view, because hashCode is called on it directly. Objects that are equal
        // share the same view object, so their hashes match, which keeps hashCode consistent with
        // equals.
        int result = view.hashCode();
        result = 31 * result + values.hashCode();
        return result;
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
