// Stand-in for the Privacy Sandbox request converter AppSourceRequestCompat that measurement/MeasurementClient calls before failing.
package measurement;

public final class AppSourceRequestCompat {
    public static void prepare() {
    }
}
