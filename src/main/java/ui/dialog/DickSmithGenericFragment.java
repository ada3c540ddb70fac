package ui.dialog;

/**
 * Tab "DICKSMITH-GENERIC" of Dick_Smith_Models: an IR pad with that model's codes.
 */
public class DickSmithGenericFragment extends IrPadFragment {
    public DickSmithGenericFragment() {
        super("Dick Smith", "DICKSMITH-GENERIC");
    }
}
