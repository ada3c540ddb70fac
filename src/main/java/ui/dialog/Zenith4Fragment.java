package ui.dialog;

/**
 * Tab "ZENITH_4_FRAG" of ZENITH_MODELS: an IR pad with that model's codes.
 */
public class Zenith4Fragment extends IrPadFragment {
    public Zenith4Fragment() {
        super("Zenith", "ZENITH_4_FRAG");
    }
}
