// Stand-in for a feature flag interface implemented by app/media/CameraErrorHandler.
package features;

public interface FeatureToggle {
    boolean isEnabled();
}
