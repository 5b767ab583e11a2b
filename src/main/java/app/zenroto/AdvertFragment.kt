/*
 * Shows a native ad inside an inflated ad container for as long as the fragment's view exists.
 * onCreateView inflates and keeps the binding, onViewCreated then calls loadNativeAd, and
 * onDestroyView drops the binding. loadNativeAd asks AdManager for the ad stored under
 * "exit_native_ad" and "native_player". A ready ad is shown in the container at once. An ad that
 * exists but is not ready gets a FragmentAdLoadListener as its callback and is passed to
 * BaseAd.forcePortrait. When AdManager returns null, the container stays empty.
 */
package app.zenroto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import selnevia.instagram.video.downloader.photo.ig.R
import logging.AppLogger
import app.ads4.AdManager
import app.ads4.BaseAd
import app.ads4.BaseNativeAd
import app.databinding.AdContainerBindingBase

class AdvertFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: AdContainerBindingBase? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLogger.bus.e {
            androidx.activity.r_2.b("onViewCreated: ", hashCode())
        }

        loadNativeAd()
    }

    fun loadNativeAd() {
        // Outside the view's lifetime the binding is null, so a call then returns without doing
        // anything.
        val binding = binding ?: return
        val adContainer = binding.adContainer ?: return

        var lastLoadedNativeAd = AdManager.getNativeAd("exit_native_ad", "native_player")
        if (lastLoadedNativeAd != null && lastLoadedNativeAd.isReady) {
            if (lastLoadedNativeAd is BaseNativeAd<*>) {
                lastLoadedNativeAd.setClickHandler(NoOpClickHandler.NoNoOpClickHandler)
            }
            // A ready ad skips the callback setup and is placed straight into the container with
            // the multi native layout.
            lastLoadedNativeAd.showInView(adContainer, R.layout.layout_ad_native_multi, false)
        } else if (lastLoadedNativeAd != null) {
            if (lastLoadedNativeAd is BaseNativeAd<*>) {
                lastLoadedNativeAd.setClickHandler(DefaultClickHandler.DefaultDefaultClickHandler)
            }

            // The listener receives the fragment, the ad and the container, which it needs to act
            // on the ad's later callbacks.
            val listener = FragmentAdLoadListener(this, lastLoadedNativeAd, adContainer)
            lastLoadedNativeAd.callback = listener
            BaseAd.forcePortrait(lastLoadedNativeAd)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.bus.e {
            androidx.activity.r_2.b("onCreateView: ", hashCode())
        }

        val binding = AdContainerBindingBase.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {}
}
