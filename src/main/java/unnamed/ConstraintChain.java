/*
 * Mutable data holder for a chain of ConstraintContainer entries: the constructor sets only
 * anchor, position and visible, and every other field keeps its Java default (null, 0 or false,
 * with bias 0) until outside code fills it.
 */
package unnamed;

import java.util.ArrayList;

public class ConstraintChain {
    public ConstraintContainer anchor;
    public ConstraintContainer baseline;
    public ArrayList<ConstraintContainer> children;
    public int count;
    public int index;
    public boolean hasBaseline;
    public boolean horizontal;
    public int position;
    public boolean vertical;
    public float bias = 0.0f;
    public boolean visible = false;
    public boolean resolved;
    public ConstraintContainer center;
    public ConstraintContainer left;
    public ConstraintContainer right;
    public ConstraintContainer top;
    public ConstraintContainer bottom;

    /**
     * visible given here replaces the field's false initial value.
     */
    public ConstraintChain(ConstraintContainer constraintContainer, int position, boolean visible) {
        this.anchor = constraintContainer;
        this.position = position;
        this.visible = visible;
    }
}
