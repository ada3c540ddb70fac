/*
 * Supplies a CastingDeviceViewModel on demand: each invoke asks the Koin container reachable from
 * the stored ComponentCallbacks for one, passing along the stored qualifier and parameter
 * definition.
 */
package com.beldenix.tv_remote.lanvotec

import android.content.ComponentCallbacks
import app.viewmodels.CastingDeviceViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CastingDeviceViewModelInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CastingDeviceViewModel> {
    override fun invoke() = callbacks.getKoin().get<CastingDeviceViewModel>(qualifier, parameters)
}
