// Stand-in for Privacy Sandbox ads-adservices' AppSourceRegistrationRequest (measurement/MeasurementClient names it; nothing builds one).
package measurement;

public final class AppSourceRegistrationRequest {
}
