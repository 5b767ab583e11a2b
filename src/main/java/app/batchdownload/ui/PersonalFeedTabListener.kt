/*
 * Restyles tabs through the activity's styleTab, bold accent for the selected tab and regular gray
 * for the one left. On selection it smooth-scrolls the view pager to the first or second page.
 */
package app.batchdownload.ui

import android.graphics.Typeface
import com.google.android.material.tabs.TabLayout
import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity
import selnevia.instagram.video.downloader.photo.ig.R

class PersonalFeedTabListener(val activity: PersonalFeedActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.styleTab(tab, Typeface.DEFAULT_BOLD, R.color.colorAccent)
        // Positions other than 0 and 1, or a null tab, only restyle.
        when (tab?.position) {
            0 -> {
                activity.binding?.viewPager?.setCurrentItem(0, true)
            }
            1 -> {
                activity.binding?.viewPager?.setCurrentItem(1, true)
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        activity.styleTab(tab, Typeface.DEFAULT, R.color.text_gray3)
    }
}
