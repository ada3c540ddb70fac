package ui.dialog;

/**
 * Tab "DICKSMITH-1" of Dick_Smith_Models: an IR pad with that model's codes.
 */
public class DickSmithModelFragment extends IrPadFragment {
    public DickSmithModelFragment() {
        super("Dick Smith", "DICKSMITH-1");
    }
}
