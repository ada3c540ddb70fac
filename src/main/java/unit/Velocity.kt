/*
 * A velocity in pixels per second, stored as two float bit patterns in one Long, x high and y low,
 * as packed by ByteBufferFetcher.packVelocity.
 */
package unit

@kotlin.jvm.JvmInline
internal value class Velocity(val packedValue: Long) {
    override fun toString(): String {
        return "(${Float.fromBits((packedValue shr 32).toInt())}, ${Float.fromBits((packedValue and 0xFFFFFFFF).toInt())}) px/sec"
    }
    companion object {
        val Zero = ByteBufferFetcher.packVelocity(0.0f, 0.0f)

        /**
         * Adds the x halves and the y halves separately, then packs the two sums again.
         */
        fun plus(v1: Long, v2: Long): Long {
            return ByteBufferFetcher.packVelocity(
                Float.fromBits((v2 shr 32).toInt()) + Float.fromBits((v1 shr 32).toInt()),
                Float.fromBits((v2 and 0xFFFFFFFF).toInt()) + Float.fromBits((v1 and 0xFFFFFFFF).toInt())
            )
        }
    }
}
