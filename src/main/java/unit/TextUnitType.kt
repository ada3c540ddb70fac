/*
 * Wraps a TextUnit type code, 0, 1 shl 32 or 2 shl 32, and names it Unspecified, Sp or Em.
 */
package unit

@kotlin.jvm.JvmInline
value class TextUnitType constructor(val value: Long) {
    override fun toString(): String = when (value) {
        0L -> "Unspecified"
        1L shl 32 -> "Sp"
        2L shl 32 -> "Em"
        else -> "Invalid"
    }
}
