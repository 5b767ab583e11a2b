package app.network

/**
 * Carries source, message and code, plus a payload that may be null.
 */
class ApiResponse<R>(
    @JvmField val source: String,
    @JvmField val message: String,
    @JvmField val code: Int,
    @JvmField val data: R?
) {
    /**
     * The same address as source, under the names some callers read it by.
     */
    val sourceUrl: String get() = source
    val url: String get() = source
    val type: String get() = source
}
