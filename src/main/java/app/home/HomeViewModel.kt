/*
 * Backs the home screen by merging download-store, ad and premium LiveData into MediatorLiveData
 * fields, and by loading a trending list. init registers four listeners on remote-config, topics
 * and account sources, and onCleared removes those same instances. loadTrendingData works on the
 * IO dispatcher: it reads a JSON string from remote config, parses it with parseTrendingList and
 * checks each item's first media URL with at most five requests at once. It drops items that fail
 * the check and hides the section when fewer than ten remain; otherwise it marks each item
 * complete from live downloads or the local media database and posts the list. Analytics events
 * are logged at each stage.
 */
package app.home

import androidx.activity.k_2
import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.account2.UserAccount
import app.common.RemoteConfigUtils
import media.MediaDownloadHelper
import interstitial.AdManager
import app.download.files.DownloadFileUtils
import app.dalvalin.ItemListController
import app.purchase3.AccountStateListener
import app.purchase3.FeedbackToggleListener
import app.report.ErrorReporter
import app.topics.TopicsManager
import app.privacy.PrivacyManager
import logging.AppLogger
import app.util4.LogEventMessage
import billing.BillingManager
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.liulishuo.okdownload.StatusUtil
import config2.ServiceLocator
import download2.DownloadManager
import download2.DownloadStore2
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.data.InsTrendingMediaItem
import selnevia.instagram.video.downloader.photo.data.InsTrendingModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import network.NetworkMonitorHolder
import observers.SwitchObserver
import org.json.JSONArray
import org.json.JSONException
import bean.TaskVO
import java.util.Vector

class HomeViewModel : ViewModel() {
    /**
     * Fed by three DownloadStore2 sources; each observer wrapper is given this view model so it
     * can update the task fields.
     */
    @JvmField val currentTask: MediatorLiveData<TaskVO> = MediatorLiveData()
    /**
     * Written directly by updateTaskViewVisibility and also driven by the task-store source and by
     * changes to currentTask.
     */
    val taskVisible = MediatorLiveData<Boolean>()
    @JvmField val premiumState = ServiceLocator.visitHomeStateHolder.value.visitHomeMoreLiveData
    /** Whether an account is signed in to the social network; AccountManager keeps it current. */
    val loginStateLiveData = PrivacyManager.manager.loginState
    /**
     * Read once when the view model is built, so later billing changes only take effect if this
     * var is reassigned.
     */
    var showTaskView = BillingManager.getInstance().isTaskViewEnabled()

    /**
     * Plain var that is written from the IO coroutine in loadTrendingData, not through LiveData.
     */
    var trendingVisible = false
    /**
     * Starts empty and is replaced only when at least ten validated items survive
     * loadTrendingData.
     */
    val trendingList = MutableLiveData<List<InsTrendingModel>>(arrayListOf())
    val trendingLoading = MutableLiveData(false)

    @JvmField val loadingState = MutableLiveData(false)

    @JvmField val bannerState = AdManager.downloadsLiveData
    @JvmField val nativeAdState = MediaDownloadHelper.adEvent
    @JvmField val adChange = MediatorLiveData<Boolean>()

    val networkState = NetworkMonitorHolder.getInstance().connectedState
    val updateInfo: MediatorLiveData<UserAccount> = MediatorLiveData()

    /**
     * Kept as fields so onCleared can remove the exact instances registered in init.
     */
    private val feedbackToggleListener = FeedbackToggleListener(this, 3)
    private val vipToggleListener = ItemListController(this, 3)
    private val reloadObserver = SwitchObserver(this, 1)
    private val accountStateListener = AccountStateListener(this, 2)

    init {
        currentTask.addSource(DownloadStore2.downloadsLiveData, Observer(HomepageTaskUpdater(this)))
        currentTask.addSource(DownloadStore2.selectedTask, Observer(SelectedTaskUpdater(this)))
        currentTask.addSource(DownloadStore2.tasksLiveData, Observer(ClearCompletedTasks(this)))
        taskVisible.addSource(DownloadStore2.taskLiveData, Observer(CurrentTaskSetter(this)))
        taskVisible.addSource(currentTask, Observer(RefreshOnTaskChange(this)))

        adChange.addSource(nativeAdState, Observer(PremiumStateListener(this)))
        adChange.addSource(
            MediaDownloadHelper.premiumStatus,
            Observer(PremiumStateUpdater(this))
        )
        // Register the remote-config listeners before the first load attempt.
        RemoteConfigUtils.feedbackToggle.add(feedbackToggleListener)
        RemoteConfigUtils.vipToggle.add(vipToggleListener)
        // Does nothing unless RemoteConfigUtils.isReady is already true at construction.
        loadTrendingData()
        TopicsManager.reloadLiveData.add(reloadObserver)

        var savePath = ""
        val curAccount = AccountManager.curAccount

        // Falls back to an empty save path when no account is current or its userId is null.
        if (curAccount != null) {
            savePath = curAccount.userId ?: ""
        }
        DownloadStore2.savePath = savePath
        AccountManager.curAccountState.add(accountStateListener)
    }

    /**
     * Removes the four listeners added in init so these long-lived sources stop referencing a
     * cleared view model.
     */
    override fun onCleared() {
        RemoteConfigUtils.feedbackToggle.removeObserver(feedbackToggleListener)
        RemoteConfigUtils.vipToggle.removeObserver(vipToggleListener)
        TopicsManager.reloadLiveData.removeObserver(reloadObserver)
        AccountManager.curAccountState.removeObserver(accountStateListener)
        super.onCleared()
    }


    /**
     * The panel is visible only when showTaskView is true and currentTask holds a task; the show
     * event is logged only in that case. taskVisible is written with setValue, so call this on the
     * main thread.
     */
    fun updateTaskViewVisibility() {
        val canShow = showTaskView && currentTask.value != null
        if (canShow) {
            App.instance?.let {
                FirebaseAnalytics.getInstance(it).logEvent("home_show_task_view", null)
                k_2.k("home_show_task_view", null, AppLogger.bus)
            }
        }
        taskVisible.value = canShow
    }

    /**
     * Raw remote string from the last load, used to skip work when the config value has not
     * changed.
     */
    private var lastRemoteData: String? = null

    fun loadTrendingData() {
        AppLogger.bus.log { "loadTrendingData: RemoteConfigManager.isComplete: ${RemoteConfigUtils.isReady}" }
        if (RemoteConfigUtils.isReady) {
            viewModelScope.launch(Dispatchers.IO) {
                App.instance?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("trending_parse_start", null)
                    k_2.k("trending_parse_start", null, AppLogger.bus)
                }
                val recommendLinks =
                    RemoteConfigUtils.getString("recommend_links_new", "") ?: ""

                // For example, a second call that reads the same JSON text returns here without
                // parsing, validating or posting anything.
                if (recommendLinks == lastRemoteData) {
                    AppLogger.bus.log { "loadTrendingData: data no changed" }
                    return@launch
                }

                // Stored before parsing and validation run.
                lastRemoteData = recommendLinks
                if (recommendLinks.isEmpty()) {
                    App.instance?.let {
                        FirebaseAnalytics.getInstance(it).logEvent("trending_remote_data_empty", null)
                        k_2.k("trending_remote_data_empty", null, AppLogger.bus)
                    }
                }
                // Malformed JSON makes parseTrendingList throw, and an empty string makes it
                // return null; both end up as an empty list here.
                val trendingModelList: ArrayList<InsTrendingModel> =
                    kotlin.runCatching {
                        parseTrendingList(recommendLinks)
                    }.getOrNull() ?: arrayListOf()

                // 验证所有link是否有效
                val inVaildList = Vector<InsTrendingModel>()
                // One child job per item; each child inherits the IO dispatcher from the enclosing
                // launch.
                val validPool = ArrayList<Job>()
                // Caps concurrent URL checks at five; with 12 items, 5 requests run and the rest
                // wait for a permit.
                val semaphore = Semaphore(5)
                trendingModelList.forEach {
                    validPool.add(launch {
                        semaphore.withPermit {
                            // Only the first media entry is checked. An item whose first URL is
                            // missing or empty is never marked invalid, so it is kept.
                            val url = it.mediaList?.getOrNull(0)?.contentUrl
                            if (!url.isNullOrEmpty()){
                                val isValid =
                                    runCatching {
                                        val downloadApi = ErrorReporter.api
                                        downloadApi.fetchUrl(url).execute().isSuccessful
                                    }.getOrNull()
                                // A null result means the request threw. Both that and an
                                // unsuccessful response count as invalid.
                                if (isValid == null || !isValid) {
                                    // Vector is used because children on different IO threads add
                                    // to this list at the same time.
                                    inVaildList.add(it)
                                }
                            }
                        }
                    })
                }
                // Every check must finish before the invalid list is read below.
                validPool.forEach {
                    it.join()
                }
                try {
                    inVaildList.forEach {
                        AppLogger.bus.log { "loadTrendingData: invalid：${it.mediaList?.getOrNull(0)?.contentUrl}" }
                        val bundle = bundleOf("site" to it.rawLink)
                        App.instance?.let { app ->
                            FirebaseAnalytics.getInstance(app).logEvent("trending_link_is_invalid", bundle)
                            AppLogger.bus.log(LogEventMessage("trending_link_is_invalid", bundle))
                        }
                    }

                    if (inVaildList.size > 0) {
                        App.instance?.let {
                            FirebaseAnalytics.getInstance(it).logEvent("trending_have_invalid", null)
                            AppLogger.bus.log(LogEventMessage("trending_have_invalid", null))
                        }
                    }

                    trendingModelList.removeAll(inVaildList.toSet())
                    AppLogger.bus.log { "loadTrendingData: valid size: ${trendingModelList.size}" }
                    // Example: 15 parsed and 6 invalid leaves 9, so the section is hidden,
                    // trendingList keeps its old value and the event carries "6".
                    if (trendingModelList.size < 10) {
                        AppLogger.bus.log { "loadTrendingData: hide trending" }
                        trendingVisible = false
                        trendingLoading.postValue(false)
                        val bundle = bundleOf("site" to inVaildList.size.toString())
                        App.instance?.let {
                            FirebaseAnalytics.getInstance(it).logEvent("trending_data_not_show", bundle)
                            AppLogger.bus.log(LogEventMessage("trending_data_not_show", bundle))
                        }
                        return@launch
                    } else {
                        AppLogger.bus.log { "loadTrendingData: show trending" }
                        trendingVisible = true
                        trendingLoading.postValue(true)
                    }
                } catch (t: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(t)
                }

                // A snapshot of the current downloads, read off the main thread through value.
                val downloads =
                    DownloadStore2.downloadsLiveData.value?.toList()
                val dao =
                    MediaInfoDatabase2.getInstance(App.instance!!).mediaInfoDao()
                val data = trendingModelList.map {
                    // The parsed rawLink is treated as a path and prefixed with a fixed site
                    // origin. The model's rawLink is overwritten with this full form below.
                    val localRawLink = "https://www.instagram.com${it.rawLink}"

                    // With a non-empty download list, completion comes only from the matching
                    // download's status; find may return null, and that null goes to getStatus.
                    // Only when the list is null or empty are database records for the source
                    // checked for existing local files.
                    val isComplete: Boolean =
                        if (!downloads.isNullOrEmpty()) {
                            val downloadedFile =
                                downloads.find {
                                    it.mediaInfo.sourceUrl == localRawLink
                                }
                            DownloadManager.getStatus(
                                downloadedFile
                            ) == StatusUtil.Status.COMPLETED
                        } else {
                            val localFiles =
                                dao.getAllBySource(localRawLink).map { it.localUri }
                            DownloadFileUtils.anyLocalFileExists(
                                App.instance!!,
                                localFiles
                            )
                        }

                    it.isAllComplete = isComplete
                    it.rawLink = localRawLink
                    it
                }

                App.instance?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("trending_parse_complete", null)
                    k_2.k("trending_parse_complete", null, AppLogger.bus)
                }

                // postValue is used because this runs on an IO thread.
                trendingList.postValue(data.toMutableList())
            }
        }
    }

    /**
     * Returns null for an empty string. The JSONArray constructor throws JSONException on
     * malformed text, and the caller catches it.
     */
    @Throws(JSONException::class)
    private fun parseTrendingList(data: String): ArrayList<InsTrendingModel>? {
        return if (data.isEmpty()) {
            null
        } else {
            val root = JSONArray(data)
            val result: ArrayList<InsTrendingModel> = arrayListOf()

            // Entries that are not objects, or that lack a non-empty rawLink or a mediaList array,
            // are skipped.
            for (index in 0 until root.length()) {
                val item = root.optJSONObject(index)
                if (item == null) continue
                val link = item.optString("rawLink")
                val media = item.optJSONArray("mediaList")

                if (link.isNotEmpty() && media != null) {
                    val profileUrl = item.optString("profileUrl")
                    val userName = item.optString("userName")
                    val caption = item.optString("caption")
                    val starCount = item.optInt("starCount")
                    // Always false at parse time; loadTrendingData sets the real value later.
                    var allComplete = false
                    val mediaList = arrayListOf<InsTrendingMediaItem>()

                    for (mediaIndex in 0 until media.length()) {
                        val mediaObj = media.optJSONObject(mediaIndex)
                        // A null media object defaults to type "video" and an empty content URL.
                        val mediaType = mediaObj?.optString("mediaType", "video") ?: "video"
                        val contentUrl = mediaObj?.optString("contentUrl", "") ?: ""
                        // Entries with an empty URL are logged but still added, so the URL check
                        // later skips them.
                        if (contentUrl.isEmpty()) {
                            val bundle = bundleOf("site" to link)
                            App.instance?.let {
                                FirebaseAnalytics.getInstance(it).logEvent("trending_content_error", bundle)
                                k_2.k("trending_content_error", bundle, AppLogger.bus)
                            }
                        }
                        val thumbnailUrl = mediaObj?.optString("thumbnailUrl")
                        mediaList.add(
                            InsTrendingMediaItem(
                                mediaType,
                                contentUrl,
                                thumbnailUrl
                            )
                        )
                    }

                    // This list is empty only when the mediaList array itself is empty, because
                    // every index adds one entry.
                    if (mediaList.isNotEmpty()) {
                        result.add(
                            InsTrendingModel(
                                rawLink = link,
                                profileUrl = profileUrl,
                                userName = userName,
                                caption = caption,
                                starCount = starCount,
                                mediaList = mediaList,
                                isAllComplete = allComplete
                            )
                        )
                    }
                }
            }

            result
        }
    }
}
