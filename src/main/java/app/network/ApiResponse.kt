package app.network

/**
 * Carries source, message and code, plus a payload that may be null.
 */
class ApiResponse<R>(
    val source: String,
    val message: String,
    val code: Int,
    val data: R?
) {
}
