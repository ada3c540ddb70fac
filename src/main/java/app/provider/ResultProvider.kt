/*
 * Contract for a source that supplies a ProviderResult on request.
 */
package app.provider

import app.result.ProviderResult

public interface ResultProvider {

    public fun getResult(): ProviderResult
}
