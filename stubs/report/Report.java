// Stand-in for Firebase Crashlytics' report model under the name the merged lambda classes use.
package report;

public class Report {
}
