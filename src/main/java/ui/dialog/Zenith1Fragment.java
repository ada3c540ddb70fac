package ui.dialog;

/**
 * Tab "ZENITH_1_FRAG" of ZENITH_MODELS: an IR pad with that model's codes.
 */
public class Zenith1Fragment extends IrPadFragment {
    public Zenith1Fragment() {
        super("Zenith", "ZENITH_1_FRAG");
    }
}
