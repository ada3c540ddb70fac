package ui.dialog;

/**
 * Tab "WHAR_FEDALE-2" of WHAR_FEDALE_MODELS: an IR pad with that model's codes.
 */
public class WharFedale2Fragment extends IrPadFragment {
    public WharFedale2Fragment() {
        super("wharfedale", "WHAR_FEDALE-2");
    }
}
