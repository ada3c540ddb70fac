/*
 * Pins widgets that match their parent to fixed positions in the linear system. applyMatchParent
 * treats each axis on its own: when the container does not wrap content on that axis and the
 * widget is MATCH_PARENT there, it sets both edge anchors equal to positions derived from the
 * container size and margins. It also writes the widget's position, size and resolution directly.
 */
package constraint.widgets;

import solver.LinearSystem;

public final class Optimizer {
    public final static boolean[] flags = new boolean[3];

    public static void applyMatchParent(ConstraintWidgetContainer container, LinearSystem linearSystem, ConstraintWidget widget) {
        // Both resolutions start at -1 and become 2 only for an axis handled below.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        if (container.dimensionBehaviours[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                && widget.dimensionBehaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int left = widget.leftAnchor.margin;
            // Example: container width 400 with margins 10 and 20 gives left 10, right 380, x 10
            // and width 370.
            int right = container.getWidth() - widget.rightAnchor.margin;

            widget.leftAnchor.solverVariable = linearSystem.createObjectVariable(widget.leftAnchor);
            widget.rightAnchor.solverVariable = linearSystem.createObjectVariable(widget.rightAnchor);
            linearSystem.addEquality(widget.leftAnchor.solverVariable, left);
            linearSystem.addEquality(widget.rightAnchor.solverVariable, right);
            widget.horizontalResolution = 2;
            widget.x = left;
            widget.width = right - left;
            // Only the width field is raised to minWidth; the equalities already added keep right
            // as computed.
            if (widget.width < widget.minWidth) {
                widget.width = widget.minWidth;
            }
        }
        if (container.dimensionBehaviours[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                && widget.dimensionBehaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int top = widget.topAnchor.margin;
            int bottom = container.getHeight() - widget.bottomAnchor.margin;

            widget.topAnchor.solverVariable = linearSystem.createObjectVariable(widget.topAnchor);
            widget.bottomAnchor.solverVariable = linearSystem.createObjectVariable(widget.bottomAnchor);
            linearSystem.addEquality(widget.topAnchor.solverVariable, top);
            linearSystem.addEquality(widget.bottomAnchor.solverVariable, bottom);
            // The baseline gets its own fixed variable at top + baselineDistance when
            // baselineDistance is positive or visibility is 8.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                widget.baselineAnchor.solverVariable = linearSystem.createObjectVariable(widget.baselineAnchor);
                linearSystem.addEquality(widget.baselineAnchor.solverVariable, top + widget.baselineDistance);
            }
            widget.verticalResolution = 2;
            widget.y = top;
            widget.height = bottom - top;
            if (widget.height < widget.minHeight) {
                widget.height = widget.minHeight;
            }
        }
    }

    public static final boolean hasFlag(int flags, int flag) {
        // True only when every bit of flag is set in flags: flags 6 with flag 4 gives true, with
        // flag 3 gives false; flag 0 always gives true.
        return (flags & flag) == flag;
    }
}
