package app.extensions

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Main-thread scope of the screen that shows this view: the view tree's owner, else the activity
 * the view was inflated in. Loads started in it stop when that screen is destroyed.
 */
val View.lifecycleScope: CoroutineScope
    get() = (findViewTreeLifecycleOwner() ?: context.findLifecycleOwner())?.lifecycleScope ?: MainScope()

private fun Context.findLifecycleOwner(): LifecycleOwner? {
    var c: Context? = this
    while (c != null) {
        if (c is LifecycleOwner) return c
        c = (c as? ContextWrapper)?.baseContext
    }
    return null
}

val View.viewLifecycleScope: CoroutineScope get() = lifecycleScope

fun View.viewScope(): CoroutineScope = lifecycleScope
