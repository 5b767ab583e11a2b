package app.sizing

/**
 * An interface for getting a [Size2] for a resource.
 *
 * @see ContextSizeProvider
 * @see ViewSizeProvider
 */
interface SizeProvider {
    /**
     * Returns the size of the resource or suspends until it's available.
     */
    suspend fun resolve(): Size2
}
