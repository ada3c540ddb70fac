// Stand-in for the Privacy Sandbox request converter WebTriggerRequestCompat that measurement/MeasurementClient calls before failing.
package measurement;

public final class WebTriggerRequestCompat {
    public static void prepare() {
    }
}
