/*
 * Holds a width and height packed into one Long, high 32 bits then low 32, and prints them as "w x
 * h"; for example, (3 shl 32) or 4 prints "3 x 4".
 */
package unit

@kotlin.jvm.JvmInline
value class IntSize internal constructor(val packedValue: Long) {
    override fun toString() = format(packedValue)
    companion object {
        fun format(packedValue: Long): String {
            return "${(packedValue shr 32).toInt()} x ${(packedValue and 0xFFFFFFFF).toInt()}"
        }
    }
}
