/*
 * Wraps a byte array in a ByteBuffer that shares the array instead of copying it.
 */
package coil.map

import load.LoadContext
import java.nio.ByteBuffer

internal class ByteBufferMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, context: LoadContext) = ByteBuffer.wrap(data)
}
