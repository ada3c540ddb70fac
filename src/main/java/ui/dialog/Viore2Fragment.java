package ui.dialog;

/**
 * Tab "VIORE-2" of VIORE_MODELS: an IR pad with that model's codes.
 */
public class Viore2Fragment extends IrPadFragment {
    public Viore2Fragment() {
        super("Viore", "VIORE-2");
    }
}
