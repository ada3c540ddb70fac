// Stand-in for Compose's packInts (two Ints in one Long) under the name unit/UnitUtilsKt uses.
package geometry

fun packIntPair(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL)
