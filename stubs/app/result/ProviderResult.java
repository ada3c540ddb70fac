// Stand-in for the result type that app/provider/ResultProvider hands out (unidentified library).
package app.result;

public class ProviderResult {
}
