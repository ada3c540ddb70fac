package ui.dialog;

/**
 * Tab "TECHNIKA-1" of TECHNIKA_MODELS: an IR pad with that model's codes.
 */
public class Technika1Fragment extends IrPadFragment {
    public Technika1Fragment() {
        super("Technika", "TECHNIKA-1");
    }
}
