package ui.dialog;

/**
 * Tab "WESTING-1" of WESTING_HOUSE_MODELS: an IR pad with that model's codes.
 */
public class Westinghouse1Fragment extends IrPadFragment {
    public Westinghouse1Fragment() {
        super("Westinghouse", "WESTING-1");
    }
}
