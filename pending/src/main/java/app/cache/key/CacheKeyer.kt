package app.cache.key

import z5.j_2

/**
 * Maps an item to a string key; implementations choose which attributes make keys differ.
 */
interface CacheKeyer<T> {
    fun key(item:T,context: j_2):String
}
