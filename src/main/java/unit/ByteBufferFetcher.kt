/*
 * Transcodes a decoded FrameDrawable into a ByteArrayResource that holds the bytes of its
 * decoder's data buffer. It works on a read-only view, so the decoder's own buffer position is not
 * moved. The companion packs two floats into one Long, which Velocity uses for its packed value.
 */
package unit

import buffer.BufferUtils
import app.data.ByteArrayResource
import media.FrameDrawable
import com.bumptech.glide.load.Options as LoadOptions
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder as Transcoder
import java.nio.Buffer

internal class ByteBufferFetcher() : Transcoder<FrameDrawable, ByteArray> {
    override fun transcode(resource: Resource<FrameDrawable>, options: LoadOptions): Resource<ByteArray> {
        return ByteArrayResource(resource.get().state.loader.decoder.getData().asReadOnlyBuffer().let { byteBuffer ->
            run {
                if (!byteBuffer.isReadOnly && byteBuffer.hasArray()) {
                    val array: ByteArray = byteBuffer.array()
                    BufferUtils.ArraySlice(array, byteBuffer.arrayOffset(), byteBuffer.limit())
                } else null
            }.let { wrap: BufferUtils.ArraySlice? ->
                // The backing array is reused only when it holds exactly the buffer's contents.
                if (wrap != null && wrap.offset == 0 && wrap.limit == wrap.data.size) {
                    byteBuffer.array()
                } else {
                    // The copy takes bytes 0 until limit whatever the buffer's position was,
                    // because the position is reset to 0 and get fills the whole new array.
                    byteBuffer.asReadOnlyBuffer().let {
                        ByteArray(it.limit()).apply {
                            (it as Buffer).position(0)
                            it[this]
                        }
                    }
                }
            }
        })
    }

    companion object {
        /**
         * The bits of x fill the high 32 bits and the bits of y the low 32; masking y keeps its
         * sign bit from spreading into the x half.
         */
        fun packVelocity(x: Float, y: Float): Long =
            (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xFFFFFFFF)
    }
}
