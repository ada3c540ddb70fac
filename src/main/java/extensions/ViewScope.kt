/*
 * Three equivalent ways to get the coroutine scope tied to a view's lifecycle.
 */
package extensions

import android.view.View
import app.extensions.lifecycleScope
import kotlinx.coroutines.CoroutineScope

fun viewScope(view: View): CoroutineScope = view.lifecycleScope

fun View.viewLifecycleScope(): CoroutineScope = lifecycleScope

fun View.getLifecycleScope(): CoroutineScope = lifecycleScope
