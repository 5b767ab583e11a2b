/*
 * Wraps the array in a ByteBuffer that shares the same storage, without copying.
 */
package uri

import coil.request.Options as RequestOptions
import java.nio.ByteBuffer

internal class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {
    override fun map(data: ByteArray, ctx: RequestOptions): ByteBuffer = ByteBuffer.wrap(data)
}
