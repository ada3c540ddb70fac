package ui.dialog;

/**
 * Tab "ELEMENTS-GENERIC" of Elements_Models: an IR pad with that model's codes.
 */
public class ElementsGenericFragment extends IrPadFragment {
    public ElementsGenericFragment() {
        super("Element", "ELEMENTS-GENERIC");
    }
}
