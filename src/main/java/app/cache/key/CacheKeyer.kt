/*
 * Contract that turns an item plus Coil request Options into a string cache key.
 */
package app.cache.key

import coil.request.Options

interface CacheKeyer<T> {
    fun key(item:T,context: Options):String
}
