/*
 * Declares a read-only list type with a nested view over a range of another FixedList; the view
 * reads through to its source by adding offset to each index and copies no elements.
 */
package app.collect

import B0.c_2

public interface FixedList<E> : List<E> {

    class SubListView<E>(
        val source: FixedList<E>,
        val offset: Int,
        toIndex: Int
    ) : AbstractList<E>(), FixedList<E> {

        override val size: Int

        init {

            c_2.d(offset, toIndex, source.size)

            size = toIndex - offset
        }

        override fun get(index: Int): E {
            c_2.b(index, size)

            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            c_2.d(fromIndex, toIndex, size)

            // Nested views point at the original source with summed offsets, so a read never
            // passes through a chain of views.
            return SubListView(source, fromIndex + offset, toIndex + offset)
        }
    }
}
