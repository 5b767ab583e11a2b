/*
 * Splash ad listener: an impression sets the shared flag true, a click or close sets it false, and
 * a close posts goToMain on the activity's handler after 100 ms.
 */
package app.splash

import app.util2.InteropUtils
import selnevia.instagram.video.downloader.photo.splash.SplashActivity
import kotlin.jvm.internal.Ref

internal class SplashAdCallback(val viewModel: Ref.BooleanRef, val splashActivity: SplashActivity) : InteropUtils() {
    override fun onAdClicked() {
        viewModel.element = false
    }

    override fun onAdClosed() {
        viewModel.element = false
        splashActivity.handler.postDelayed({ splashActivity.goToMain() }, 100)
    }

    override fun onAdImpression() {
        viewModel.element = true
    }
}
