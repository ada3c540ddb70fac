/*
 * Read-only map type that also hands out an f_2 entry editor.
 */
package app.collect

import K.f_2

public interface MapView<K : Any, out V : Any> : Map<K, V> {

    public fun getEntryEditor(): f_2
}
