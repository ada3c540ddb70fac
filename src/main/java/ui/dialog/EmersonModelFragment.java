package ui.dialog;

/**
 * Tab "EMRSON -1" of Emerson_Models: an IR pad with that model's codes.
 */
public class EmersonModelFragment extends IrPadFragment {
    public EmersonModelFragment() {
        super("Emerson", "EMRSON -1");
    }
}
