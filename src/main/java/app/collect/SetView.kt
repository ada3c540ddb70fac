/*
 * Immutable set type that adds lookup by a C0_2.c_2 key and removal of any element, both returning
 * b_2.
 */
package app.collect

import G.C0_2
import L.b_2

public interface SetView<out E : Any> : ImmutableSet<E> {

    public fun getEntry(key: C0_2.c_2): b_2

    public fun removeItem(element: Any): b_2
}
