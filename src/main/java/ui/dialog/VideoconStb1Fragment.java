package ui.dialog;

/**
 * Tab "VIDEOCON_STB-1" of VIDEOCON_STB_MODELS: an IR pad with that model's codes.
 */
public class VideoconStb1Fragment extends IrPadFragment {
    public VideoconStb1Fragment() {
        super("Videocon STB", "VIDEOCON_STB-1");
    }
}
