package ui.dialog;

/**
 * Tab "VIDEOCON_STB-2" of VIDEOCON_STB_MODELS: an IR pad with that model's codes.
 */
public class VideoconStb2Fragment extends IrPadFragment {
    public VideoconStb2Fragment() {
        super("Videocon STB", "VIDEOCON_STB-2");
    }
}
