/*
 * Holds up to widgetCount referenced widgets. Each is added once to collector.widgets, then each
 * is passed to ChildAnalyzer.analyze with the helper index and group.
 */
package constraint.widgets;

import analyzer.ChildAnalyzer;
import analyzer.DependencyCollector;

import java.util.ArrayList;

public class HelperWidget extends ConstraintWidget {
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;
    
    public final void collectDependencies(int whichHelperIn, DependencyCollector collector, ArrayList group) {
        for (int i = 0; i < widgetCount; i++) {
            ConstraintWidget widget = widgets[i];
            // This local list shadows the widgets field only inside this loop; the second loop
            // reads the field array.
            ArrayList<ConstraintWidget> widgets = collector.widgets;
            if (!widgets.contains(widget)) {
                widgets.add(widget);
            }
        }
        for (int i = 0; i < widgetCount; i++) {
            ChildAnalyzer.analyze(widgets[i], whichHelperIn, group, collector);
        }
    }
}
