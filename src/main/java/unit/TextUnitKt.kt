/*
 * Packs and checks TextUnit Long values, where the unit type fills the upper bits and the float
 * value's bits fill the low 32.
 */
package unit

@PublishedApi
internal fun checkSpecified(packedValue: Long) {
    require(!isUnspecified(packedValue)) { "Cannot perform operation for Unspecified type." }
}

/**
 * Only bits 32 to 39 are tested, so a zero type counts as Unspecified whatever the value is.
 */
@PublishedApi internal fun isUnspecified(packedValue: Long) = (packedValue and 0xFF00000000L) == 0L

inline fun packUnit(type: Long, value: Float): Long =
    type or (java.lang.Float.floatToIntBits(value).toLong() and 0xFFFFFFFF)

// 1L shl 32 is the Sp unit type.
fun spFromInt(value: Int): Long = packUnit(1L shl 32, value.toFloat())

fun spFromDouble(value: Double): Long = packUnit(1L shl 32, value.toFloat())
