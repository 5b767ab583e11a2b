package app.ads4

/**
 * Screen orientation an ad is loaded for.
 */
enum class ConfigChange {
    Portrait,
    Landscape
}
