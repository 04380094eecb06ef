/*
 * Holds an active flag that activate sets and deactivate clears. Activation only notifies direct
 * children through onActivated, while deactivation recurses and clears the state of the whole
 * subtree.
 */
package unnamed;

import java.util.HashSet;

/**
 * A node in an activation lifecycle.
 *
 */
public class ActivatableNode {
  public static final int STATE_DECATIVATED = 0;
  public static final int STATE_ACTIVATED = 1;
  public HashSet<ActivatableNode> children = new HashSet<ActivatableNode>(2);
  public void onActivated() {
  }
  public int state = STATE_DECATIVATED;

  public void activate() {
    state = STATE_ACTIVATED;
    for (ActivatableNode child : children) {
      child.onActivated();
    }
  }

  public void deactivate() {
    state = STATE_DECATIVATED;
    for (ActivatableNode child : children) {
      child.deactivate();
    }
  }

  public boolean isActive() {
    return state == STATE_ACTIVATED;
  }
}
