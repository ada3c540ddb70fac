package ui.dialog;

/**
 * Tab "VIORE-1" of VIORE_MODELS: an IR pad with that model's codes.
 */
public class Viore1Fragment extends IrPadFragment {
    public Viore1Fragment() {
        super("Viore", "VIORE-1");
    }
}
