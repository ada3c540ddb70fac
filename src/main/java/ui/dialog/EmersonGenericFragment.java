package ui.dialog;

/**
 * Tab "EMRSON GENERIC" of Emerson_Models: an IR pad with that model's codes.
 */
public class EmersonGenericFragment extends IrPadFragment {
    public EmersonGenericFragment() {
        super("Emerson", "EMRSON GENERIC");
    }
}
