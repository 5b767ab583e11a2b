package uri

import coil.request.Options as RequestOptions

/** Converts data of type [T] to [V], returning `null` if it can't be converted. */
interface Mapper<T : Any, V : Any> {
    /** Map [data] to [V] or return `null` if it couldn't be mapped. */
    fun map(data: T, ctx: RequestOptions): V?
}
