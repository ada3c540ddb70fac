/*
 * Extends FixedList with index-based and element-based add, remove and set operations, each
 * returning a MutableList so that calls can be chained; getEditor yields an f_2, and withOptions
 * takes a b_2.a.
 */
package app.collect

import J.b_2
import J.f_2

public interface MutableList<E> : FixedList<E> {

    public fun addAt(index: Int, element: E): MutableList<E>

    public fun append(element: E): MutableList<E>

    public fun appendAll(elements: Collection<E>): MutableList<E>

    public fun getEditor(): f_2

    public fun removeAt(index: Int): MutableList<E>

    public fun withOptions(options: b_2.a): MutableList<E>

    public fun removeItem(element: E): MutableList<E>

    public fun removeAllItems(elements: Collection<E>): MutableList<E>

    public fun setAt(index: Int, element: E): MutableList<E>
}
