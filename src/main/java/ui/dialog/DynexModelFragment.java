package ui.dialog;

/**
 * Tab "DYNEX-1" of Dynex_Models: an IR pad with that model's codes.
 */
public class DynexModelFragment extends IrPadFragment {
    public DynexModelFragment() {
        super("Dynex", "DYNEX-1");
    }
}
