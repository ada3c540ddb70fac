package ui.dialog;

/**
 * Tab "ZENITH_3_FRAG" of ZENITH_MODELS: an IR pad with that model's codes.
 */
public class Zenith3Fragment extends IrPadFragment {
    public Zenith3Fragment() {
        super("Zenith", "ZENITH_3_FRAG");
    }
}
