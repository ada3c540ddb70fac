/*
 * A widget that holds child widgets. reset empties the list before the base reset, and
 * addChildrenToSolver runs the base step and then each child's own. resolveGroups recurses only
 * into children that are themselves WidgetGroups.
 */
package constraint.widgets;

import solver.Solver;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    @Override
    public final void addChildrenToSolver(Solver system) {
        // The group's own entries go in before any child's entries.
        super.addChildrenToSolver(system);
        for (int i = 0, c = children.size(); i < c; i++) {
            ConstraintWidget widget = children.get(i);
            widget.addChildrenToSolver(system);
        }
    }

    public void resolveGroups() {
        if (children == null) return;
        for (int i = 0, c = children.size(); i < c; i++) {
            ConstraintWidget widget = children.get(i);
            if (widget instanceof WidgetGroup)
                ((WidgetGroup) widget).resolveGroups();
        }
    }
}
