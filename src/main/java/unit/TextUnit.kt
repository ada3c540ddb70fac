/*
 * Reads a Long whose bits 32 to 39 hold a unit type index and whose low 32 bits hold a float
 * value, and formats it as Unspecified, sp or em.
 */
package unit

inline class TextUnit internal constructor(val packedValue: Long) {
    override fun toString(): String = toDisplayString(packedValue)
    companion object {
        val Unspecified = packUnit(0L, Float.NaN)
        val types = arrayOf(TextUnitType(0L), TextUnitType(1L shl 32), TextUnitType(2L shl 32))
        fun toDisplayString(packedValue: Long): String = when (getType(packedValue)) {
            0L -> "Unspecified"
            1L shl 32 -> "${getValue(packedValue)}.sp"
            2L shl 32 -> "${getValue(packedValue)}.em"
            else -> "Invalid"
        }
        // Example: (1L shl 32) combined with the bits of 2f gives index 1, type Sp, so the display
        // string is "2.0.sp".
        fun getType(packedValue: Long): Long = types[((packedValue and 0xFF00000000L) ushr 32).toInt()].value
        fun getValue(packedValue: Long): Float = java.lang.Float.intBitsToFloat((packedValue and 0xFFFFFFFF).toInt())
    }
}
