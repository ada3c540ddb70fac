/*
 * A HelperWidget subtype that adds no members of its own.
 */
package constraint.widgets;

public class Barrier extends HelperWidget {
}
