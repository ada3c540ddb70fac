// Stand-in for an ExoPlayer sample event handed to an extractor sink under the name the merged lambda classes use.
package app.util;

public class MediaEvent {
}
