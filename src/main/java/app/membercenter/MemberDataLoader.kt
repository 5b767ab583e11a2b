/*
 * Reads four usage counters from SpUtils string storage and publishes them to the view model's
 * flow as MemberDataBean cards. Each counter is looked up by its own key through the App instance.
 * A missing instance and an empty stored value both become "0", so every card has text to show.
 * The list is built fresh on each call and assigned in one step, which replaces whatever the flow
 * held before.
 */
package app.membercenter

import app.common.SpUtils
import app.vip2.VipGuidHelper
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean

class MemberDataLoader(private val viewModel: MemberCenterViewModel) {

    fun load() {
        val mainLike = VipGuidHelper.guidShown
        val sdf = SpUtils.DATE_FORMAT
        // The Elvis handles App.instance being null, and ifEmpty handles an empty stored value.
        // For example, a stored "" becomes "0", while a stored "12" passes through unchanged; the
        // same rule applies to the three counters below.
        val removedTimes =
            (App.instance?.let { SpUtils.getStringOrEmpty(it, "block_ad_times") }
                ?: "0").ifEmpty { "0" }
        val playedTimes = (App.instance?.let {
            SpUtils.getStringOrEmpty(
                it, "played_time"
            )
        } ?: "0").ifEmpty { "0" }
        val noLoginDownTimes = (App.instance?.let {
            SpUtils.getStringOrEmpty(
                it, "no_login_downloaded_times"
            )
        } ?: "0").ifEmpty { "0" }
        val bulkDownTimes = (App.instance?.let {
            SpUtils.getStringOrEmpty(
                it, "bulk_download_times"
            )
        } ?: "0").ifEmpty { "0" }
        // The list order is fixed as removed ads, played, downloads without login and bulk
        // downloads, and every card uses the same times unit. Values stay strings exactly as
        // stored; none is parsed as a number.
        val dataList: ArrayList<MemberDataBean> = arrayListOf(
            MemberDataBean(
                icon = R.drawable.ic_member_total_removed_ad,
                bgRes = R.drawable.bg_member_data_remove_ad,
                title = R.string.remove_ads,
                value = removedTimes,
                unit = R.string.text_times
            ),
            MemberDataBean(
                icon = R.drawable.ic_member_total_played,
                bgRes = R.drawable.bg_member_data_played,
                title = R.string.text_member_played,
                value = playedTimes,
                unit = R.string.text_times
            ),
            MemberDataBean(
                icon = R.drawable.ic_member_total_no_login,
                bgRes = R.drawable.bg_member_data_no_login,
                title = R.string.download_without_login,
                value = noLoginDownTimes,
                unit = R.string.text_times
            ),
            MemberDataBean(
                icon = R.drawable.ic_member_total_bulk_download,
                bgRes = R.drawable.bg_member_data_bulk,
                title = R.string.text_member_bulk_download,
                value = bulkDownTimes,
                unit = R.string.text_times
            )
        )

        // Setting value emits the new list to collectors of the StateFlow. A list equal to the
        // current one is not emitted again.
        viewModel.memberDataFlow.value = dataList
    }
}
