/*
 * Comparator whose ordering depends on sortKind: device names by initial, or b_3 records in
 * descending order.
 */
package app.ui.listeners

import java.util.Comparator
import java.util.Locale

class SortComparator(
    private val sortKind: Int
) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        if (sortKind == 0) {
            val first = a as TvDevice
            val second = b as TvDevice
            // Only the first letter counts, so names sharing an initial compare equal; an empty
            // name throws.
            val firstInitial = first.name[0].toString().uppercase(Locale.getDefault())
            val secondInitial = second.name[0].toString().uppercase(Locale.getDefault())
            firstInitial compareTo secondInitial
        } else {
            val first = a as com.google.android.exoplayer2.ui.b_2.b_3
            val second = b as com.google.android.exoplayer2.ui.b_2.b_3
            // Arguments are swapped to sort descending: a first, then c, then d as tie-breakers.
            var compare = Integer.compare(second.a, first.a)
            if (compare == 0) {
                compare = second.c.compareTo(first.c)
                if (compare == 0) {
                    compare = second.d.compareTo(first.d)
                }
            }
            compare
        }
}
