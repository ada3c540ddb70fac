package ui.dialog;

/**
 * Tab "VIORE-3" of VIORE_MODELS: an IR pad with that model's codes.
 */
public class Viore3Fragment extends IrPadFragment {
    public Viore3Fragment() {
        super("Viore", "VIORE-3");
    }
}
