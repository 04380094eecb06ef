/*
 * Decides whether a widget's size along one axis can be settled directly, and links a widget's
 * start and end anchor nodes along one axis. canUseMatchConstraint reads the container's per-axis
 * behavior, its ratio and the per-axis mode, min and max. connectAnchors sets the start node's
 * target to the parent's anchor node and the end node's target to the start node, marking both
 * with state 1.
 */
package unnamed;

public class ConstraintUtils {
    
    public static boolean[] flags = new boolean[3];

    /**
     * Returns true only when this axis is MATCH_CONSTRAINT, the ratio is zero, and that axis's
     * mode, min and max are all zero; any nonzero ratio yields false.
     */
    public static boolean canUseMatchConstraint(ConstraintContainer constraintContainer, int orientation) {
        if (constraintContainer.dimensionBehaviors[orientation] == ConstraintContainer.DimensionBehavior.MATCH_CONSTRAINT) {
            
            if (constraintContainer.ratio != 0.0f) {
                ConstraintContainer.DimensionBehavior infor[] = constraintContainer.dimensionBehaviors;
                int otherOrientation = orientation == 0 ? 1 : 0;
                
                if (infor[otherOrientation] == ConstraintContainer.DimensionBehavior.MATCH_CONSTRAINT || constraintContainer.dimensionBehaviors[orientation] == ConstraintContainer.DimensionBehavior.MATCH_CONSTRAINT) {
                    return false;
                }
            } else if (orientation == 0) {
                if (constraintContainer.horizontalMode != 0) {
                    return false;
                }
                
                if (constraintContainer.horizontalMin != 0 || constraintContainer.horizontalMax != 0) {
                    return false;
                }
            } else {
                if (constraintContainer.verticalMode != 0) {
                    return false;
                }
                
                if (constraintContainer.verticalMin != 0 || constraintContainer.verticalMax != 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static void connectAnchors(ConstraintContainer constraintContainer, int orientation, int offset) {
        // Each axis owns two consecutive anchors: orientation 0 uses anchors 0 and 1, orientation
        // 1 uses anchors 2 and 3.
        int startIndex = orientation * 2;
        int endIndex = startIndex + 1;
        constraintContainer.anchors[startIndex].node.target = constraintContainer.parent.anchor.node;
        constraintContainer.anchors[startIndex].node.offset = offset;
        constraintContainer.anchors[startIndex].node.state = 1;
        constraintContainer.anchors[endIndex].node.target = constraintContainer.anchors[startIndex].node;
        // The end node's offset is the widget's size on this axis, so with a start offset of 10
        // and a size of 40 the end is chained 40 past a start that is 10 past the parent.
        constraintContainer.anchors[endIndex].node.offset = constraintContainer.getSize(orientation);
        constraintContainer.anchors[endIndex].node.state = 1;
    }
}
