package ui.dialog;

/**
 * Tab "WHAR_FEDALE_GENERIC_FRAG" of WHAR_FEDALE_MODELS: an IR pad with that model's codes.
 */
public class WharFedaleGenericFragment extends IrPadFragment {
    public WharFedaleGenericFragment() {
        super("wharfedale", "WHAR_FEDALE_GENERIC_FRAG");
    }
}
