package ui.dialog;

/**
 * Tab "WESTING-2" of WESTING_HOUSE_MODELS: an IR pad with that model's codes.
 */
public class Westinghouse2Fragment extends IrPadFragment {
    public Westinghouse2Fragment() {
        super("Westinghouse", "WESTING-2");
    }
}
