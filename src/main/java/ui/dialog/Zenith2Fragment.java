package ui.dialog;

/**
 * Tab "ZENITH_2_FRAG" of ZENITH_MODELS: an IR pad with that model's codes.
 */
public class Zenith2Fragment extends IrPadFragment {
    public Zenith2Fragment() {
        super("Zenith", "ZENITH_2_FRAG");
    }
}
