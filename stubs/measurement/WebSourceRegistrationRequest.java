// Stand-in for Privacy Sandbox ads-adservices' WebSourceRegistrationRequest (measurement/MeasurementClient names it; nothing builds one).
package measurement;

public final class WebSourceRegistrationRequest {
}
