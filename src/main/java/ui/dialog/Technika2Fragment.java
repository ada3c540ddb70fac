package ui.dialog;

/**
 * Tab "TECHNIKA-2" of TECHNIKA_MODELS: an IR pad with that model's codes.
 */
public class Technika2Fragment extends IrPadFragment {
    public Technika2Fragment() {
        super("Technika", "TECHNIKA-2");
    }
}
