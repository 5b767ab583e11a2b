/*
 * Holds the member-center screen state. The flow of usage-statistic entries starts empty until
 * loadData fills it, and a Compose state holds the membership title resource.
 */
package app.membercenter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.vip2.VipGuidHelper
import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean
import kotlinx.coroutines.flow.MutableStateFlow

class MemberCenterViewModel : ViewModel() {
    val memberDataFlow: MutableStateFlow<List<MemberDataBean>> = MutableStateFlow(emptyList())
    /**
     * The initializer is evaluated once, when the view model is created.
     */
    val memberDataState: MutableState<Int> = mutableStateOf(VipGuidHelper.getMembershipTitleRes())

    /** Reads the stored usage counters into memberDataFlow. */
    fun loadData() = MemberDataLoader(this).load()
}
