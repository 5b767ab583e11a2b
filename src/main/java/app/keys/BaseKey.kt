package app.keys

/**
 * A key for maps and caches: a subclass must say which of its fields make two keys equal.
 */
abstract class BaseKey {
    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int
}
