// Stand-in for ExoPlayer's MediaLoadData under the name the merged lambda classes use.
package source;

public class MediaLoadData {
}
