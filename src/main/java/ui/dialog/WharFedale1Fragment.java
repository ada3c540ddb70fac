package ui.dialog;

/**
 * Tab "WHAR_FEDALE -1" of WHAR_FEDALE_MODELS: an IR pad with that model's codes.
 */
public class WharFedale1Fragment extends IrPadFragment {
    public WharFedale1Fragment() {
        super("wharfedale", "WHAR_FEDALE -1");
    }
}
