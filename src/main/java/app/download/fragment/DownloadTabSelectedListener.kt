/*
 * Keeps the download screen's tab strip and pager in step. Selecting a tab restyles it, moves the
 * pager to the matching page with animation and logs a media-type analytics event. Unselecting a
 * tab restores the black style, and reselecting does nothing.
 */
package app.download.fragment

import logging.AppLogger
import app.util.AppHelpers.Companion.toBundle
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ig.R

public class DownloadTabSelectedListener(val fragment: DownloadFragment) :
    TabLayout.OnTabSelectedListener {
    public override fun onTabSelected(tab: TabLayout.Tab?) {
        DownloadFragment.defaultIndex
        // The selected tab gets the accent color; onTabUnselected reverts it to black.
        fragment.styleTab(R.color.colorAccent, tab, true)
        val position = tab?.position
        // The value "video" also stays for a null tab and for any position other than 1 or 2. For
        // example, position 5 moves no page and logs "video".
        var str = "video"
        if (position == null || position != 0) {
            if (position == null || position != 1) {
                // Position 2 moves the pager to page 2 and logs "music"; position 1 below logs
                // "photo".
                if (position != null && position == 2) {
                    val binding = fragment.binding
                    if (binding != null) {
                        val pager = binding.pager
                        if (pager != null) {
                            pager.setCurrentItem(2, true)
                        }
                    }
                    str = "music"
                }
            } else {
                val binding = fragment.binding
                if (binding != null) {
                    val pager = binding.pager
                    if (pager != null) {
                        pager.setCurrentItem(1, true)
                    }
                }
                str = "photo"
            }
        } else {
            val binding = fragment.binding
            if (binding != null) {
                val pager = binding.pager
                if (pager != null) {
                    pager.setCurrentItem(0, true)
                }
            }
        }
        // The event is logged only when the fragment still has a context.
        val bundle = toBundle("type" to str)
        fragment.context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("download_tab_media_type_click", bundle)
            androidx.activity.k_2.k("download_tab_media_type_click", bundle, AppLogger)
        }
    }

    public override fun onTabUnselected(tab: TabLayout.Tab?) {
        DownloadFragment.defaultIndex
        fragment.styleTab(R.color.black, tab, false)
    }

    public override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
