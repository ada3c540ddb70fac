/*
 * A guide line for the constraint solver that exposes a single anchor: leftAnchor when orientation
 * is 1, topAnchor otherwise. setOrientation and setGuidePosition configure it. addToSolver turns
 * an explicit margin, a begin offset, an end offset or a percentage into equations against the
 * parent container's edges. updateFromSolver then reads the solved anchor back into x or y, with
 * zero thickness.
 */
package constraint.widgets;

import solver.ArrayRow;
import solver.LinearSystem;
import solver.SolverVariable;

public final class Guideline2 extends ConstraintWidget {
    /**
     * Set by setGuidePosition and cleared by addToSolver; while set and the anchor is resolved,
     * the margin wins over the three fields below.
     */
    public boolean needsUpdate;
    /**
     * -1 marks each of these three fields as unset; addToSolver checks guideBegin, then guideEnd,
     * then guidePercent, and only the first one set takes effect.
     */
    public float guidePercent = -1;
    public int guideBegin = -1;
    public int guideEnd = -1;

    public ConstraintAnchor anchor = topAnchor;

    public int orientation = 0;

    /**
     * Points anchorList and every slot of anchorArray at the one anchor, so a lookup of any side
     * by index gives the same point.
     */
    public Guideline2() {
        anchorList.clear();
        anchorList.add(anchor);
        final int size = anchorArray.length;
        for (int i = 0; i < size; i++) {
            anchorArray[i] = anchor;
        }
    }

    @Override
    public final void updateFromSolver(LinearSystem system, boolean hasWrapContent) {
        if (parent == null) return;
        // Example: orientation 1, solved position 120 and parent height 800 give x 120, y 0 and a
        // 0-by-800 box.
        int position = system.getAnchorValue(anchor);
        if (orientation == 1) {
            x = position;
            y = 0;
            setHeight(parent.getHeight());
            setWidth(0);
        } else {
            x = 0;
            y = position;
            setWidth(parent.getWidth());
            setHeight(0);
        }
    }

    public final void setGuidePosition(int anchorMargin) {
        anchor.setMargin(anchorMargin);
        needsUpdate = true;
    }

    public final void setOrientation(int orientationIn) {
        if (orientation == orientationIn)
            return;
        orientation = orientationIn;
        anchorList.clear();
        if (orientation == 1) {
            anchor = leftAnchor;
        } else {
            anchor = topAnchor;
        }
        anchorList.add(anchor);
        final int size = anchorArray.length;
        for (int i = 0; i < size; i++) {
            anchorArray[i] = anchor;
        }
    }

    @Override
    public final void addToSolver(LinearSystem system, boolean property) {
        ConstraintWidgetContainer parent = (ConstraintWidgetContainer) this.parent;
        if (parent == null)
            return;
        ConstraintAnchor begin = parent.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor end = parent.getAnchor(ConstraintAnchor.Type.RIGHT);
        // p is true when the parent wraps content along the guide's axis; only then are bounds
        // added that keep the anchor inside the parent's edges.
        boolean p = this.parent != null && (this.parent.dimensionBehaviours[0] == DimensionBehaviour.WRAP_CONTENT);
        // Orientation 0 positions along the vertical axis, so begin and end switch to the parent's
        // top and bottom.
        if (orientation == 0) {
            begin = parent.getAnchor(ConstraintAnchor.Type.TOP);
            end = parent.getAnchor(ConstraintAnchor.Type.BOTTOM);
            p = this.parent != null && (this.parent.dimensionBehaviours[1] == DimensionBehaviour.WRAP_CONTENT);
        }
        if (needsUpdate && anchor.resolved) {
            SolverVariable variable = system.createObjectVariable(anchor);
            system.addEquality(variable, anchor.getMargin());
            if (guideBegin != -1) {
                if (p) {
                    system.addGreaterThan(system.createObjectVariable(end), variable, 0, 5);
                }
            } else if (guideEnd != -1 && p) {
                SolverVariable variable2 = system.createObjectVariable(end);
                system.addGreaterThan(variable, system.createObjectVariable(begin), 0, 5);
                system.addGreaterThan(variable2, variable, 0, 5);
            }
            needsUpdate = false;
        }
        else if (guideBegin != -1) {
            SolverVariable variable = system.createObjectVariable(anchor);
            // The anchor equals begin plus guideBegin; for example, begin 0 and guideBegin 50 put
            // the guide at 50.
            system.addEquality(variable, system.createObjectVariable(begin), guideBegin, 8);
            if (p) {
                system.addGreaterThan(system.createObjectVariable(end), variable, 0, 5);
            }
        } else if (guideEnd != -1) {
            SolverVariable variable = system.createObjectVariable(anchor);
            SolverVariable variable2 = system.createObjectVariable(end);
            // The anchor equals end minus guideEnd; for example, end 600 and guideEnd 100 put it
            // at 500.
            system.addEquality(variable, variable2, -guideEnd, 8);
            if (p) {
                system.addGreaterThan(variable, system.createObjectVariable(begin), 0, 5);
                system.addGreaterThan(variable2, variable, 0, 5);
            }
        } else if (guidePercent != -1) {
            SolverVariable variable = system.createObjectVariable(anchor);
            SolverVariable variable2 = system.createObjectVariable(end);
            float percent = guidePercent;
            // The row weights the anchor by -1 and the end edge by percent; begin does not appear
            // in it.
            ArrayRow row = system.createRow();
            row.variables.put(variable, -1);
            row.variables.put(variable2, percent);
            system.addConstraint(row);
        }
    }


    @Override
    public boolean isSolverRequired() {
        return true;
    }

    @Override
    public final ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
        // Only sides on the guide's own axis return the anchor: LEFT or RIGHT for orientation 1,
        // TOP or BOTTOM for orientation 0; every other case gives null.
        switch (anchorType) {
            case LEFT:
            case RIGHT:
                if (orientation == 1) {
                    return anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (orientation == 0) {
                    return anchor;
                }
                break;
            default:
                return null;
        }
        return null;
    }

    @Override
    public final boolean needsSolving() {
        return needsUpdate;
    }

    @Override
    public final boolean needsUpdating() {
        return needsUpdate;
    }
}
