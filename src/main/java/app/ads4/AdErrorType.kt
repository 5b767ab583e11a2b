package app.ads4

/**
 * Load errors the request limiter retries after: internal SDK errors and network errors.
 */
enum class AdErrorType {
    INTERNAL_ERROR,
    NETWORK_ERROR
}
