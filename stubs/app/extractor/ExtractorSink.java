// Stand-in for an ExoPlayer extractor output under the name the merged lambda classes use.
package app.extractor;

import app.util.MediaEvent;

public interface ExtractorSink {
    void consume(int type, MediaEvent event);
}
