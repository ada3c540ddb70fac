package ui.dialog;

/**
 * Tab "TECHNIKA-GENERIC" of TECHNIKA_MODELS: an IR pad with that model's codes.
 */
public class TechnikaGenericFragment extends IrPadFragment {
    public TechnikaGenericFragment() {
        super("Technika", "TECHNIKA-GENERIC");
    }
}
