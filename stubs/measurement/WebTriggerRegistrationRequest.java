// Stand-in for Privacy Sandbox ads-adservices' WebTriggerRegistrationRequest (measurement/MeasurementClient names it; nothing builds one).
package measurement;

public final class WebTriggerRegistrationRequest {
}
