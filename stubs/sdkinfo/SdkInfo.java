// Stand-in for an SDK info provider marker implemented by app/media/ExtractorFactoryWithSdk under the name the merged lambda classes use.
package sdkinfo;

public final class SdkInfo {
    public interface Provider {
    }
}
