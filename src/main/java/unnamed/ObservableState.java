/*
 * Base for cloneable state objects that can carry a list of Listener callbacks for attach, detach,
 * removal and update.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ObservableState implements Cloneable {
  public ArrayList<Listener> list;

  public interface Listener {
    void onAttached(ObservableState state);
    
    void onDetached(ObservableState state);
    
    void onRemoved(ObservableState state);
    
    void onUpdated(ObservableState state);
  }

  public ObservableState() {
    list = null;
  }

  @Override
  public ObservableState clone() {
    try {
      ObservableState obj = (ObservableState) super.clone();
      // The clone gets its own list holding the same listener objects, so adding to one list
      // leaves the other alone; a null list stays null.
      if (this.list != null) {
        ArrayList<Listener> copy = this.list;
        obj.list = new ArrayList();
        for (int i = 0; i < copy.size(); i++) {
          Listener listener = copy.get(i);
          ((ArrayList) obj.list).add(listener);
        }
      }
      return obj;
    } catch (CloneNotSupportedException e) {
      // Cannot be reached, because the class implements Cloneable.
      throw new AssertionError();
    }
  }
}
