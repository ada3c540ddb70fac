// Stand-in for ExoPlayer's LoadEventInfo under the name the merged lambda classes use.
package source;

public class LoadEventInfo {
}
