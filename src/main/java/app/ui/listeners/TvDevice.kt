/*
 * Holds a TV's name and active flag as read-only properties.
 */
package app.ui.listeners

class TvDevice(val name: String, val active: Boolean)
