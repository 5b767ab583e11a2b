package app.sizing

/**
 * A [SizeProvider] that returns the given [Size2].
 */
data class FixedSizeProvider(
    private val size: Size2,
) : SizeProvider {
    /**
     * Never suspends and returns the same instance on every call.
     */
    override suspend fun resolve(): Size2 = size
}
