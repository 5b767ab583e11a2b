/*
 * Interceptor that ignores both arguments and returns the ad policy's ad-free check.
 */
package app.download.fragment

import android.view.View
import interstitial.AdManager as AdPolicy

val AdViewCheck = { _: Any?, _: View -> AdPolicy.isAdFree() }
