// Stand-in for the Privacy Sandbox request converter WebSourceRequestCompat that measurement/MeasurementClient calls before failing.
package measurement;

public final class WebSourceRequestCompat {
    public static void prepare() {
    }
}
