package ui.dialog;

/**
 * Tab "WESTING-3" of WESTING_HOUSE_MODELS: an IR pad with that model's codes.
 */
public class Westinghouse3Fragment extends IrPadFragment {
    public Westinghouse3Fragment() {
        super("Westinghouse", "WESTING-3");
    }
}
