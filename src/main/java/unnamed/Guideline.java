/*
 * A layout guideline widget that lies along one axis of its parent. Its position comes from a
 * begin offset, an end offset or a fraction of the parent's extent, checked in that order, with -1
 * meaning unset. The orientation chooses the single anchor it exposes: the left anchor for 1 and
 * the top anchor for any other value. addToSolver turns the chosen rule into linear-system
 * constraints, analyze links dependency nodes directly when the offset is known, and
 * updateFromSolver turns the solved anchor value into a zero-thickness line that spans the parent.
 */
package unnamed;

import java.util.ArrayList;

public class Guideline extends ConstraintContainer {

    /**
     * Fraction of the parent's extent, used only when both offsets are -1.
     */
    public float percent = -1f;
    public int orientation;
    /**
     * Distance past the parent's begin edge; when it is set, it wins over endOffset and percent.
     */
    public int beginOffset = -1;
    /**
     * Distance back from the parent's end edge, applied negated; it is used only if beginOffset is
     * -1.
     */
    public int endOffset = -1;
    /**
     * Starts as top to match orientation 0, and setOrientation swaps it.
     */
    public WidgetAnchor anchor = top;
    /**
     * When true, the percent row gets an error term before its coefficients are set.
     */
    public boolean relative = false;

    {
        // The anchor list and every slot of the anchor array point at the one current anchor, so a
        // lookup through either structure returns it.
        orientation = 0;
        anchors.clear();
        anchors.add(anchor);
        final int l = listAnchors.length;
        for (int i = 0; i < l; i++) {
            listAnchors[i] = anchor;
        }
    }


    /**
     * Orientation 1 places the guideline on the left anchor, any other value on the top anchor.
     */
    public void setOrientation(int orientation) {
        // If the orientation is unchanged, nothing is rebuilt.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        // This mirrors the initializer: the list is reduced to the new anchor and every array slot
        // is refilled, so no slot keeps the old anchor.
        anchors.clear();
        if (this.orientation == 1) {
            this.anchor = this.left;
        } else {
            this.anchor = this.top;
        }
        anchors.add(this.anchor);
        final int l = listAnchors.length;
        for (int i = 0; i < l; i++) {
            listAnchors[i] = this.anchor;
        }
    }

    @Override
    public WidgetAnchor getAnchor(WidgetAnchor.AnchorType type) {
        // cases are ordinals of the anchor type
        switch (type.ordinal()) {
            // Ordinals 0 and 5 through 8 have no anchor on a guideline.
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            // Ordinals 1 and 3 resolve to the anchor only for orientation 1; otherwise they fall
            // through to the error below.
            case 1:
            case 3:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            // Ordinals 2 and 4 resolve only for orientation 0, so an orientation other than 0 or 1
            // makes them throw.
            case 2:
            case 4:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
            default:
                break;
        }

        // Reached when the orientation does not match the ordinal, or for an ordinal outside 0 to
        // 8; the message is the type's name.
        throw new AssertionError(type.name());
    }
    @Override
    public boolean allowedInBarrier() {
        return true;
    }

    @Override
    public ArrayList<WidgetAnchor> getAnchors() {
        return anchors;
    }

    @Override
    public void updateFromSolver(LinearSystem linearSystem) {
        // Without a parent there is nothing to span, so the position is left unchanged.
        if (parent == null) {
            return;
        }
        // For orientation 1 the value becomes x, giving a zero-width line as tall as the parent;
        // for any other orientation it becomes y, giving a zero-height line as wide as the parent.
        int value = linearSystem.variableValue(this.anchor);
        if (this.orientation == 1) {
            x = value;
            y = 0;
            setHeight(parent.getHeight());
            setWidth(0);
        } else {
            x = 0;
            y = value;
            setWidth(parent.getWidth());
            setHeight(0);
        }
    }

    @Override
    public void addToSolver(LinearSystem linearSystem) {
        // The cast requires the parent to be a ConstraintWidgetContainer.
        ConstraintWidgetContainer parent = (ConstraintWidgetContainer) this.parent;
        if (parent == null) {
            return;
        }
        // Begin and end default to the parent's left and right anchors, and the wrap-content check
        // uses dimension index 0; orientation 0 swaps in top, bottom and index 1.
        WidgetAnchor begin = parent.getAnchor(WidgetAnchor.AnchorType.LEFT);
        WidgetAnchor end = parent.getAnchor(WidgetAnchor.AnchorType.RIGHT);
        boolean done = this.parent != null && this.parent.dimensionBehaviors[0] == DimensionBehavior.WRAP_CONTENT;
        if (this.orientation == 0) {
            begin = parent.getAnchor(WidgetAnchor.AnchorType.TOP);
            end = parent.getAnchor(WidgetAnchor.AnchorType.BOTTOM);
            done = this.parent != null && this.parent.dimensionBehaviors[1] == DimensionBehavior.WRAP_CONTENT;
        }
        // The guideline equals begin plus the offset, so offset 20 places it 20 past the parent's
        // begin anchor. When the parent wraps content, a greater-than constraint is also added
        // between end and the guideline.
        if (this.beginOffset != -1) {
            SolverVariable guideline = linearSystem.variableFor(this.anchor);
            linearSystem.addEquality(guideline, linearSystem.variableFor(begin), this.beginOffset, 6);
            if (done) {
                linearSystem.addGreaterThan(linearSystem.variableFor(end), guideline, 0, 5);
            }
        } else if (this.endOffset != -1) {
            SolverVariable guideline = linearSystem.variableFor(this.anchor);
            SolverVariable targetSolverVariable = linearSystem.variableFor(end);
            // The offset is negated, so endOffset 20 places the guideline 20 before the end
            // anchor.
            linearSystem.addEquality(guideline, targetSolverVariable, -this.endOffset, 6);
            if (done) {
                linearSystem.addGreaterThan(guideline, linearSystem.variableFor(begin), 0, 5);
                linearSystem.addGreaterThan(targetSolverVariable, guideline, 0, 5);
            }
        } else if (this.percent != -1) {
            SolverVariable guideline = linearSystem.variableFor(this.anchor);
            SolverVariable beginTarget = linearSystem.variableFor(begin);
            SolverVariable endTarget = linearSystem.variableFor(end);
            SolverRow row = linearSystem.createRow();
            if (this.relative) {
                row.addError(linearSystem, 0);
            }
            // Read as a row summing to zero, these coefficients give guideline = begin +
            // percent·(end − begin); with percent 0.25, begin 0 and end 400, the guideline lands
            // at 100.
            row.variables.put(guideline, -1f);
            row.variables.put(beginTarget, 1f - this.percent);
            row.variables.put(endTarget, this.percent);
            linearSystem.addConstraint(row);
        }
    }

    @Override
    public void analyze(int i) {
        ConstraintContainer parent = this.parent;
        if (parent == null) {
            return;
        }
        int amount;
        // For orientation 1, top and bottom are pinned to the parent's top, and left and right are
        // linked at the resolved offset; the else branch does the same on the other axis.
        if (this.orientation == 1) {
            top.node.link(1, parent.top.node, 0);
            bottom.node.link(1, parent.top.node, 0);
            if (this.beginOffset != -1) {
                left.node.link(1, parent.left.node, this.beginOffset);
                right.node.link(1, parent.left.node, this.beginOffset);
                return;
            }
            if (this.endOffset != -1) {
                // The end offset is linked from the parent's right node and negated, so the
                // guideline sits that far in from the right edge.
                left.node.link(1, parent.right.node, -this.endOffset);
                right.node.link(1, parent.right.node, -this.endOffset);
                return;
            }
            // A percent is resolved here only when the parent's width is fixed; otherwise no
            // horizontal link is made.
            if (this.percent == -1 || parent.getHorizontalBehaviour() != DimensionBehavior.FIXED) {
                return;
            }
            // The int cast truncates: a width of 301 with percent 0.5 gives 150.
            amount = (int) (parent.width * this.percent);
            left.node.link(1, parent.left.node, amount);
            right.node.link(1, parent.left.node, amount);
        } else {
            left.node.link(1, parent.left.node, 0);
            right.node.link(1, parent.left.node, 0);
            if (this.beginOffset != -1) {
                top.node.link(1, parent.top.node, this.beginOffset);
                bottom.node.link(1, parent.top.node, this.beginOffset);
                return;
            }
            if (this.endOffset != -1) {
                top.node.link(1, parent.bottom.node, -this.endOffset);
                bottom.node.link(1, parent.bottom.node, -this.endOffset);
                return;
            }
            // The same rule applies vertically: the parent's height must be fixed for a percent
            // link.
            if (this.percent == -1 || parent.getVerticalBehaviour() != DimensionBehavior.FIXED) {
                return;
            }
            amount = (int) (parent.height * this.percent);
            top.node.link(1, parent.top.node, amount);
            bottom.node.link(1, parent.top.node, amount);
        }
    }
}
