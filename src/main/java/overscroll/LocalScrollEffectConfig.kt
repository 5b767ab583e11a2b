package overscroll

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The edge effect settings for the scrolling containers below; null turns the effect off
 * (NoScrollEffect).
 */
val LocalScrollEffectConfig: ProvidableCompositionLocal<AndroidScrollEffect.Config?> =
    staticCompositionLocalOf { AndroidScrollEffect.Config() }
