package ui.dialog;

/**
 * Tab "DYNEX-GENERIC" of Dynex_Models: an IR pad with that model's codes.
 */
public class DynexGenericFragment extends IrPadFragment {
    public DynexGenericFragment() {
        super("Dynex", "DYNEX-GENERIC");
    }
}
