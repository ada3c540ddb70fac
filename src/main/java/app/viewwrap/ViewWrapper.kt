/*
 * Wraps one View, exposing it read-only, as a ViewContainer implementation.
 */
package app.viewwrap

import android.view.View

class ViewWrapper(val view: View) : ViewContainer
