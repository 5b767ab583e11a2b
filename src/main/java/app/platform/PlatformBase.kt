package app.platform

/**
 * Base of the runtime platform descriptions (the Android SDK one reads its level by reflection).
 */
abstract class PlatformBase
