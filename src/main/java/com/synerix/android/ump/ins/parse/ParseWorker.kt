/*
 * Turns one shared link into an ApiResponse<InsPostData> as a WorkManager job, reading the link,
 * notification flag, auto-download flag and tag from the input data. Sources are tried in a fixed
 * order until one yields code 2000: a config image entry, the timeline caches, the logged-in story
 * or media API, the no-login detector with one retry, a server parser, a rate-limited web page
 * parse, a server reptile and finally a proxy. InsDetector.cache is shared by every job: code 1000
 * marks a link as in progress and 2000 as finished, so repeat jobs for the same link return early.
 * Progress reaches listeners through the static callback and InsDetector.resultLiveData, which is
 * posted once when parsing starts and once when it ends.
 */
package com.synerix.android.ump.ins.parse

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.network.ApiResponse
import app.network.HttpClient
import app.embed.EmbedConfig
import app.embed.EmbedConfig.EventReporter
import app.embed.EmbedDetector
import app.embed.InstagramPageParser
import app.embed.PostBodyParser
import app.soldedex.InsDetector
import app.soldedex.InsParseCallback
import app.soldedex.InsProxyClient
import app.soldedex.InsServerParser
import app.soldedex.LatchCountDownAction
import app.soldedex.ParseResult2
import app.soldedex.ParserErrorReporter
import app.soldedex.ReelPostCallback
import tracking.TrackingHelper as EventTracker
import app.insta.InsStoryParser
import app.insta.InsUserIdFetcher
import app.insta.TimelineCache
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import app.util.links.InstagramUrls as InsUtil
import http.HttpLoader
import logging.AppLogger
import okhttp3.Request
import app.insta.model.InsPostBasicInfo
import app.insta.model.InsPostData
import app.insta.model.InsPostDataNode
import app.parser.SinglePostParser
import app.billing.util.MiscUtils

/**
 * Worker.doWork runs synchronously on a WorkManager background thread, so the latch waits and
 * Thread.sleep below block that thread and not the main thread; every return path of doWork hands
 * back Result.Success().
 */
class ParseWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    companion object {
        /**
         * Static listener shared by all ParseWorker instances in the process; doWork copies it
         * once into callRef, so reassigning it later does not redirect the callbacks of a job
         * already running.
         */
        var callback: InsParseCallback? = null
    }

    /**
     * Filled from input data on each run and passed as the third argument of onSuccess; it is only
     * read inside doWork.
     */
    var autoDownload = true
    override fun doWork(): Result {

        // A missing "from_url" skips all parsing and the job still ends with Result.Success().
        val link = inputData.getString("from_url")
        // keyValueMap is read instead of getBoolean so a missing or non-Boolean value can be told
        // apart; notifications then default to false, while auto-download below defaults to true.
        val enableNotification = inputData.keyValueMap["notification_enable"]
        val notificationEnable = if (enableNotification is Boolean) {
            enableNotification
        } else {
            false
        }
        val autoDownloadEnable = inputData.keyValueMap["is_auto_download"]
        autoDownload = if (autoDownloadEnable is Boolean) {
            autoDownloadEnable
        } else {
            true
        }
        // May be null; it is passed unchanged to onSuccess but as an empty string to
        // reportDetectResult.
        val tag = inputData.getString("from_tag")
        if (link != null) {
            // Only Instagram-pattern links and Picuki links are processed; any other link falls
            // through to the final Result.Success() with no callbacks and no cache entry.
            if (InsUtil.INSTAGRAM_URL.matcher(link).matches() || InsUtil.isPicuki(link)) {
                //then parse the video
                if (notificationEnable) {
                    // Only onStart depends on the notification flag; onSuccess, onFailed and
                    // onParsed fire regardless of it.
                    callback?.onStart(link)
                }
                // callRef, currentCallback and currentLink are fixed for the whole run, so every
                // later callback and request uses the values read at the start.
                val callRef = callback
                val currentCallback = autoDownload
                val currentLink = link
                // A config entry keyed by the link holds an image URL; when one exists, the result
                // is built locally without any network call.
                val headers = EmbedConfig.config.headers
                if (headers.containsKey(link)) {
                    val cached = InsDetector.cache[link]
                    // A success already cached for the link is reused as is, so the synthetic
                    // result is built at most once per cache lifetime.
                    if (cached != null && cached.code == 2000) {
                        callRef?.onSuccess(link, cached, currentCallback, tag)
                        return Result.Success()
                    }
                    // 构造一次缓存结果等于成功的时候永远不再获取结果
                    // post nodes
                    val post = InsPostData()
                    // One non-video node whose display URL is the configured value, with an empty
                    // video URL.
                    val nodes = ArrayList<InsPostDataNode>()
                    val node = InsPostDataNode()
                    node.isVideo = false
                    node.videoUrl = ""
                    node.displayUrl = headers[link]
                    nodes.add(node)
                    post.nodes = nodes

                    // basic info
                    val basicInfo = InsPostBasicInfo()
                    basicInfo.displayUrl = headers[link]
                    post.basicInfo = basicInfo

                    // api response
                    val data = ApiResponse(link, "success", 2000, post)

                    // put
                    InsDetector.cache.put(link, data)
                    // The synthetic result was cached just above, so the 2000 check at the top of
                    // this branch answers any later job for this link.
                    callRef?.onSuccess(link, data, currentCallback, tag)
                    return Result.Success()
                }

                // A 1000 entry means another job has already marked this link as in progress, so
                // this job stops without calling back; a cached 2000 result is delivered again. A
                // cached failure matches neither check, so the link is parsed again.
                val first = InsDetector.cache.get(link)
                if (first != null && first.code == 1000) {
                    return Result.Success()
                } else if (first != null && first.code == 2000) {
                    callRef?.onSuccess(link, first, currentCallback, tag)
                    return Result.Success()
                }
                // 缓存给到等待加载的状态
                InsDetector.cache.put(link, ApiResponse<InsPostData>(link, "", 1000, null))
                /**
                 * 状态数据通过 MutableLiveData 分发给 内部的监听
                 */
                InsDetector.resultLiveData.postValue(link)
                // Start time for the tech_parse_fail duration and for reportDetectResult, covering
                // whichever path runs below.
                val serviceStartTime = SystemClock.elapsedRealtime()
                val parseResult: ParseResult2<InsPostData>
                // Links found in the timeline caches skip every network stage: the single-media
                // cache is checked first, then the multi-node cache, and a miss in both gives code
                // 3000. The message is fixed to "unspecified".
                if (TimelineCache.isCached(currentLink)) {
                    parseResult = ParseResult2()
                    val timelineCache = TimelineCache.mediaCache
                    val cachedResponse: ApiResponse<InsPostData> = if (timelineCache[currentLink] != null) {
                        val node = timelineCache[currentLink]
                        if (node == null) {
                            ApiResponse(currentLink, "", 3000, null)
                        } else {
                            val post = InsPostData()
                            post.nodes = arrayListOf(node)
                            val basicInfo = InsPostBasicInfo()
                            basicInfo.caption = node.caption
                            basicInfo.displayUrl = node.displayUrl
                            post.basicInfo = basicInfo
                            ApiResponse(currentLink, "", 2000, post)
                        }
                    } else {
                        val timelineMultiCache = TimelineCache.sidecarCache
                        if (timelineMultiCache[currentLink] != null) {
                            val nodes = timelineMultiCache[currentLink]
                            if (nodes == null) {
                                ApiResponse(currentLink, "", 3000, null)
                            } else {
                                val post = InsPostData()
                                post.nodes = nodes
                                val basicInfo = InsPostBasicInfo()
                                // getOrNull keeps an empty node list from throwing; caption and
                                // displayUrl stay null, because the displayUrl backfill further
                                // down runs only on the network path.
                                basicInfo.caption = nodes.getOrNull(0)?.caption
                                basicInfo.displayUrl = nodes.getOrNull(0)?.displayUrl
                                post.basicInfo = basicInfo
                                ApiResponse(currentLink, "", 2000, post)
                            }
                        } else {
                            ApiResponse(currentLink, "", 3000, null)
                        }
                    }
                    parseResult.response = cachedResponse
                    parseResult.message = "unspecified"
                } else {

                    // Start of the tech_client_parse duration, which covers every stage up to the
                    // server reptile step.
                    val loginStartTime = SystemClock.elapsedRealtime()
                    // The cookie is sent only when logged in; when logged out it is null, so the
                    // web parse below goes out without one.
                    val cookie = if (EmbedConfig.config.isLoggedIn) EmbedConfig.config.cookie2 else null
                    val userAgent = EmbedConfig.config.token
                    // Mutable holder that each stage overwrites in turn; each later stage checks
                    // it for null or a non-2000 code before running.
                    val responseRef = Ref.ObjectRef<ApiResponse<InsPostData>?>()
                    // Names the stage that produced the result; it becomes parseResult.message and
                    // is passed to reportDetectResult.
                    var source = "unspecified"


                    // Classifies link kinds that are not supported into codes 7701–7704 and logs a
                    // tracking event carrying the link as "site". Only Picuki links are actually
                    // fetched here; every other link leaves null. A non-2000 value set here still
                    // goes to the no-login detector below, which replaces it.
                    responseRef.element = if (!InsUtil.INSTAGRAM_URL.matcher(currentLink).matches() && !InsUtil.isPicuki(currentLink)) {
                        val domain = Bundle().apply { putString("site", currentLink) }
                        EventTracker.application?.let { EventTracker.eventListener?.onEvent(it, "tech_not_supported_url_parse", domain) }
                        ApiResponse(
                            currentLink,
                            "url is not supported:$currentLink",
                            7701,
                            null
                        )
                    } else if (currentLink.contains("help.instagram.com")) {
                        val domain = Bundle().apply { putString("site", currentLink) }
                        EventTracker.application?.let { EventTracker.eventListener?.onEvent(it, "tech_help_url_parse", domain) }
                        ApiResponse(
                            currentLink,
                            "home page url not supported: $currentLink",
                            7704,
                            null
                        )
                    } else if (InsUtil.isHomepage(currentLink)) {
                        // 落地页不支持
                        val domain = Bundle().apply { putString("site", currentLink) }
                        EventTracker.application?.let { EventTracker.eventListener?.onEvent(it, "tech_home_page_url_parse", domain) }
                        ApiResponse(
                            currentLink,
                            "home page url not supported: $currentLink",
                            7703,
                            null
                        )
                    } else if (InsUtil.REELS_AUDIO_URL.matcher(currentLink).matches()) {
                        // 不支持音频下载
                        val domain = Bundle().apply { putString("site", currentLink) }
                        EventTracker.application?.let { EventTracker.eventListener?.onEvent(it, "tech_audio_url_parse", domain) }
                        ApiResponse(
                            currentLink,
                            "audio url not supported: $currentLink",
                            7702,
                            null
                        )
                    } else if (InsUtil.isPicuki(currentLink)) {
                        // 特殊处理
                        val domain = Bundle().apply { putString("site", currentLink) }
                        EventTracker.application?.let { EventTracker.eventListener?.onEvent(it, "tech_pickuki_url_parse", domain) }
                        // Picuki pages are loaded without cookie or user agent and read by
                        // SinglePostParser.
                        val picukiRequest = HttpLoader.load(HttpClient.request(currentLink, null), SinglePostParser)
                        picukiRequest
                    } else {
                        null
                    }

                    // The logged-in stage handles only story, reel and post links; any other link
                    // keeps the value set above.
                    if (EmbedConfig.config.isLoggedIn) {
                        val startParseTime = SystemClock.elapsedRealtime()
                        if (InsUtil.isStory(currentLink)) {
                            EventReporter.sendEvent(EmbedConfig.application, "story_new_parse_start", null)
                            // The 9 added below is the length of "/stories/", so the substring
                            // starts right after it.
                            val storyIndex = currentLink.indexOf("/stories/")
                            val result: ApiResponse<InsPostData>? = run story@{
                                //获得userName and highlightID
                                if (storyIndex != -1) {
                                    // The path ends at "/?" or, if that is absent, at "?".
                                    // Example: ".../stories/user_a/123/?s=1" gives content
                                    // "user_a/123", so username "user_a" and storyId "123". A link
                                    // with no "?" finds no end and falls through to code 3001 "url
                                    // is Illegal".
                                    var nextSlashIndex = currentLink.indexOf("/?")
                                    if (nextSlashIndex == -1) {
                                        nextSlashIndex = currentLink.indexOf("?")
                                    }
                                    if (nextSlashIndex != -1) {
                                        val content = currentLink.substring(storyIndex + 9, nextSlashIndex)
                                        AppLogger.bus.e { "story content: $content" }
                                        val storyUserUsernameStoryIdArray = content.split("/")
                                        // Fewer than two path segments, for example content
                                        // "user_a", also falls through to code 3001.
                                        if (storyUserUsernameStoryIdArray.size > 1) {
                                            val storyUserUsername = storyUserUsernameStoryIdArray[0]
                                            val storyId = storyUserUsernameStoryIdArray[1]
                                            // The username lookup in config is tried first; the
                                            // network fetch runs only when that lookup returns
                                            // null.
                                            var storyUserId = EmbedConfig.config.resolveUsername(storyUserUsername)
                                            AppLogger.bus.e { "story user: $storyUserUsername, storyId: $storyId, userId: $storyUserId" }
                                            if (storyUserId == null) {
                                                storyUserId = InsUserIdFetcher.fetchUserId(storyUserUsername, cookie, userAgent)
                                            }
                                            val userId = storyUserId
                                            return@story if (userId != null) {
                                                InsStoryParser.requestStoryInfo(currentLink, userId, storyId, null, cookie, userAgent)
                                            } else {
                                                ApiResponse(currentLink, "userId is null", 3001, null)
                                            }
                                        }
                                    }
                                } else {
                                    // A story link without "/stories/" is resolved from its
                                    // redirect. A "/" is inserted before "?" first, and redirects
                                    // are not followed, so the Location header can be read
                                    // directly.
                                    val newURL =
                                        if (!currentLink.contains("/?")) currentLink.replace(
                                            "?",
                                            "/?"
                                        ) else currentLink
                                    val url = URL(newURL)
                                    val urlConnection = url.openConnection() as HttpURLConnection
                                    urlConnection.instanceFollowRedirects = false
                                    urlConnection.connectTimeout = 5000
                                    // The read timeout reuses the 5000 ms connect timeout.
                                    urlConnection.readTimeout = urlConnection.connectTimeout
                                    // Reading the header sends the request implicitly; no body is
                                    // read before disconnecting.
                                    val redirectUrl = urlConnection.getHeaderField("Location")
                                    urlConnection.disconnect()
                                    AppLogger.bus.e { "redirectUrl: $redirectUrl" }
                                    EventReporter.sendEvent(EmbedConfig.application, "story_new_s_parse_start", null)
                                    redirectUrl?.let {
                                        // Takes the digits right after "/highlights/". Example: a
                                        // Location of ".../highlights/456/" gives "456". Because
                                        // the digit group may be empty, "/highlights/" followed by
                                        // a non-digit matches with an empty id.
                                        val matcher = Pattern.compile("(?<=/highlights/)(\\d*)(?=/?)")
                                            .matcher(it) // /highlights/17953720099864893/
                                        if (matcher.find() && matcher.groupCount() > 0) {
                                            val highlightId = matcher.group(0)
                                            // Highlights are requested by the "highlight:<id>" key
                                            // alone, with null user id and story id.
                                            val req = InsStoryParser.requestStoryInfo(currentLink, null, null, "highlight:$highlightId", cookie, userAgent)
                                            if (req != null && req.code == 2000) {
                                                EventReporter.sendEvent(EmbedConfig.application, "story_new_s_parse_success", null)
                                            } else {
                                                val data = Bundle()
                                                data.putString(
                                                    "type", "get failed"
                                                )
                                                data.putString("error_value", req?.code.toString())
                                                data.putString("site", req?.message.toString())
                                                data.putString("from", req?.url?.let { MiscUtils.truncateTitle(it) }.toString())
                                                EventReporter.sendEvent(
                                                    EmbedConfig.application,
                                                    "story_new_s_parse_failed",
                                                    data
                                                )
                                            }
                                            // The request's result is returned even when it is
                                            // null or failed; the caller below treats null as a
                                            // failure.
                                            return@story req
                                        }
                                        // Reached when there is a redirect but no highlight match;
                                        // execution then falls through to the code 3001 result at
                                        // the end of the block.
                                        val data = Bundle()
                                        data.putString("type", "highlightId is null")
                                        EventReporter.sendEvent(
                                            EmbedConfig.application,
                                            "story_new_s_parse_failed",
                                            data
                                        )
                                    } ?: kotlin.run {
                                        val data = Bundle()
                                        data.putString("type", "redirectUrl is null")
                                        EventReporter.sendEvent(
                                            EmbedConfig.application,
                                            "story_new_s_parse_failed",
                                            data
                                        )
                                    }
                                }
                                // Shared result for every story path that did not return earlier.
                                ApiResponse(currentLink, "url is Illegal", 3001, null)
                            }
                            responseRef.element = result
                            // On failure, Kotlin's toString on a null code, message or url puts
                            // the text "null" into the report bundle.
                            if (result != null && result.code == 2000) {
                                EventReporter.reportDuration(
                                    EmbedConfig.application,
                                    "story_new_parse_success",
                                    startParseTime,
                                    null
                                )
                                source = "client_story"
                            } else {
                                ParserErrorReporter.reportParserError("2")
                                val data = Bundle()
                                data.putString("error_value", responseRef.element?.code.toString())
                                data.putString("site", responseRef.element?.message.toString())
                                data.putString("from", responseRef.element?.url?.let { MiscUtils.truncateTitle(it) }.toString())
                                EventReporter.reportDuration(
                                    EmbedConfig.application,
                                    "story_new_parse_failed",
                                    startParseTime,
                                    data
                                )
                            }
                        } else if (InsUtil.isReel(currentLink) || InsUtil.isPost(currentLink)) {
                            EventReporter.sendEvent(EmbedConfig.application, "parse_login_reel_post_start", null)
                            // Inserting "/" before "?" lets the lookahead below stop at the
                            // trailing slash. A link with neither "?" nor a trailing slash, such
                            // as ".../p/ABC", does not match, so mediaId becomes null.
                            val parseReelPostUrl = if (currentLink.contains("/?")) currentLink else currentLink.replace("?", "/?")
                            // Greedy match between "/reel/", "/p/" or "/tv/" and the last "/" it
                            // can reach. Example: ".../p/ABC/?igsh=x" gives shortCode "ABC".
                            val matcherReelPost = Pattern.compile("(?<=/reel/|/p/|/tv/)(.*)(?=/\\??)")
                                .matcher(parseReelPostUrl)
                            // 短码按 64 进制字母表换算成 mediaId
                            val mediaId = if (matcherReelPost.find() && matcherReelPost.groupCount() > 0) {
                                val shortCode = matcherReelPost.group(0)
                                var mediaId1 = 0L
                                AppLogger.bus.e { "shortCode: $shortCode" }
                                if (shortCode != null) {
                                    // Short codes of 38 or more characters yield a null mediaId,
                                    // which becomes code 3000 "mediaId is null".
                                    if (shortCode.length >= 38) {
                                        null
                                    } else {
                                        // Reads the short code as base 64, using each character's
                                        // index in the alphabet as its digit. Example: "BA" gives
                                        // 1*64+0 = 64. A character outside the alphabet has index
                                        // -1 and adds -1.
                                        for (i in 0..<shortCode.length) {
                                            val c = shortCode[i]
                                            val n = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".indexOf(c)
                                            mediaId1 = mediaId1 * 64 + n
                                        }
                                        AppLogger.bus.e { "mediaId: $mediaId1" }
                                        mediaId1.toString()
                                    }
                                } else {
                                    // A null group still yields the string "0".
                                    mediaId1.toString()
                                }
                            } else null
                            val reelPostResult: ApiResponse<InsPostData>
                            if (mediaId != null) {
                                AppLogger.bus.e { "mediaId: $mediaId, link: $currentLink" }
                                val builder = Request.Builder()
                                builder.get()
                                // The media info request is built only when a cookie exists; it
                                // carries the cookie, the token as user-agent (empty if null) and
                                // an app id header.
                                val reelPostRequest = if (cookie != null) {
                                    builder.addHeader("cookie", cookie)
                                    builder.addHeader("user-agent", userAgent ?: "")
                                    builder.addHeader("x-ig-app-id", "IG_APP_ID_PLACEHOLDER")
                                    builder.url("https://i.instagram.com/api/v1/media/$mediaId/info/")
                                    builder.build()
                                } else {
                                    null
                                }
                                // Filled by ReelPostCallback and appended to the "no data" message
                                // when the latch opens without a response.
                                val message = Ref.ObjectRef<String>()
                                message.element = ""
                                reelPostResult = if (reelPostRequest != null) {
                                    val responseRefReelPost = Ref.ObjectRef<ApiResponse<InsPostData>>()
                                    // Bridges OkHttp's asynchronous enqueue to this synchronous
                                    // worker: the latch and the result holder go to
                                    // ReelPostCallback, and the call waits here for up to 10 s.
                                    val waitter = CountDownLatch(1)
                                    HttpClient.client().newCall(reelPostRequest).enqueue(
                                        ReelPostCallback(
                                            waitter,
                                            responseRefReelPost,
                                            currentLink,
                                            message
                                        )
                                    )
                                    try {
                                        // A timeout gives 5553. A latch released with no response
                                        // gives 3000. An interruption or other exception while
                                        // waiting gives 3001.
                                        if (waitter.await(10, TimeUnit.SECONDS)) {
                                            responseRefReelPost.element ?: ApiResponse(currentLink, "no data " + message.element, 3000, null)
                                        } else {
                                            AppLogger.bus.e { "call function timeout" }
                                            ApiResponse(currentLink, "call function timeout", 5553, null)
                                        }
                                    } catch (exception: Exception) {
                                        AppLogger.bus.e { "await interruption" }
                                        ApiResponse(currentLink, "await interruption", 3001, null)
                                    }
                                } else {
                                    ApiResponse(currentLink, "cookie is null", 3001, null)
                                }
                            } else {
                                reelPostResult = ApiResponse(currentLink, "mediaId is null", 3000, null)
                                AppLogger.bus.e { "mediaId is null" }
                            }
                            responseRef.element = reelPostResult
                            // ParserErrorReporter gets "3" for this stage's failures, "2" for
                            // story failures and "1" for no-login failures.
                            if (reelPostResult.code == 2000) {
                                EventReporter.reportDuration(
                                    EmbedConfig.application,
                                    "parse_login_reel_post_success",
                                    startParseTime,
                                    null
                                )
                                source = "client_login_reel_post"
                            } else {
                                ParserErrorReporter.reportParserError("3")
                                val data = Bundle()
                                data.putString("error_value", responseRef.element?.code.toString())
                                data.putString("site", responseRef.element?.message.toString())
                                data.putString("from", responseRef.element?.url?.let { MiscUtils.truncateTitle(it) }.toString())
                                EventReporter.reportDuration(
                                    EmbedConfig.application,
                                    "parse_login_reel_post_failed",
                                    startParseTime,
                                    data
                                )
                            }
                        }
                    }
                    AppLogger.bus.e { "parse result: ${responseRef.element}" }

                    // Runs for null and for any non-2000 result, including the 7701–7704 codes and
                    // logged-in failures, and replaces them with the detector's result.
                    if (responseRef.element == null
                        || responseRef.element?.code != 2000
                    ) {
                        // 尝试不登录的 API
                        val startTime = SystemClock.elapsedRealtime()
                        EventReporter.sendEvent(EmbedConfig.application, "parse_no_login_native", null)
                        responseRef.element = EmbedDetector.detect(currentLink)
                        if (responseRef.element == null || responseRef.element?.code != 2000) {
                            ParserErrorReporter.reportParserError("1")
                        }

                        if (responseRef.element != null && responseRef.element?.code == 2000) {
                            // 成功了
                            EventReporter.reportDuration(
                                EmbedConfig.application,
                                "parse_no_login_native_success",
                                startTime,
                                null
                            )
                            source = "client_no_login"
                        } else {
                            EventReporter.reportDuration(
                                EmbedConfig.application,
                                "parse_no_login_native_failed",
                                startTime,
                                null
                            )
                            // Retries once, only if the result is null or its code is in
                            // retryCodes, and only if fewer than delayMillis have passed since
                            // this stage started. Example: with delayMillis 3000, a first call
                            // that took 1200 ms is retried and one that took 4000 ms is not. The
                            // retry's result replaces the first even when it also fails.
                            val responseCode = responseRef.element
                            // 如果是需要重试的情况就再重试一次不登录下载
                            if ((responseCode == null || EmbedConfig.config.retryCodes.contains(responseCode.code))
                                && SystemClock.elapsedRealtime() - startTime < EmbedConfig.config.delayMillis
                            ) {
                                EventReporter.sendEvent(EmbedConfig.application, "parse_no_login_native_retry", null)
                                responseRef.element = EmbedDetector.detect(
                                    currentLink
                                )
                                if (responseRef.element != null
                                    && responseRef.element?.code == 2000
                                ) {
                                    EventReporter.sendEvent(
                                        EmbedConfig.application,
                                        "parse_no_login_native_retry_success",
                                        null
                                    )
                                    source = "client_no_login_retry"
                                }
                            }
                        }
                    }

                    // 尝试增加不登录 API 失败后的 Reel / Post 的服务器下载
                    val responseCode = responseRef.element
                    // Server fallback for reel and post links only; it needs a null or retry-code
                    // result, retry enabled in config and a valid link. The server answer replaces
                    // the result whether or not it succeeds.
                    if ((responseCode == null || EmbedConfig.config.retryCodes.contains(responseCode.code))
                        && (InsUtil.isReel(currentLink) || InsUtil.isPost(currentLink))
                        && EmbedConfig.config.isRetryEnabled
                        && InsDetector.isValidLink(currentLink)
                    ) {
                        EventReporter.sendEvent(EmbedConfig.application, "parse_no_login_server", null)
                        val serverResult = InsServerParser.parseInner(
                            currentLink,
                            1234,
                            "parserInstaServer",
                            InsUtil.isReel(currentLink)
                        ).toPostResponse()
                        responseRef.element = serverResult
                        if (serverResult.code == 2000) {
                            EventReporter.sendEvent(EmbedConfig.application, "parse_no_login_success", null)
                            source = "server_no_login"
                        }
                    }

                    // 尝试网页端解析
                    if (responseRef.element == null || responseRef.element?.code != 2000) {
                        // call login sleep
                        val tStart = SystemClock.elapsedRealtime()
                        // Spaces web parses across workers. Each call adds a random wait to the
                        // last scheduled time and sleeps until then. Example: last 10000, now
                        // 11000, wait 2000 gives a sleep of 1000 and sets last to 12000. A worker
                        // arriving at 11100 with wait 1800 is then given 13800 and sleeps 2700.
                        val nowTime = SystemClock.elapsedRealtime()
                        val sleepTime: Long
                        // The lock is the companion object, so every ParseWorker in the process
                        // computes its slot one at a time against the shared
                        // InsDetector.lastParseTime.
                        synchronized(ParseWorker) {
                        // The very first parse since lastParseTime was zero runs at once and only
                        // records its time.
                        if (InsDetector.lastParseTime == 0L) {
                            InsDetector.lastParseTime = nowTime
                            sleepTime = 0L
                        } else {
                            // Despite the "Seconds" names, these values are added to
                            // elapsedRealtime and passed to Thread.sleep, so they act as
                            // milliseconds.
                            var downloadPauseStartSeconds = 1500
                            var downloadPauseEndSeconds = 3000
                            //check the config for the downloadPause pauseTime
                            try {
                                // Expects "start,end". A value with any other number of parts
                                // keeps 1500–3000. A non-number throws and is caught, but if only
                                // the second part is bad, the first is already applied.
                                val downloadPauseTimeConfig = EmbedConfig.config.parsePause

                                val downloadTime = downloadPauseTimeConfig.split(",")
                                if (downloadTime.size == 2) {
                                    downloadPauseStartSeconds = downloadTime[0].toInt()
                                    downloadPauseEndSeconds = downloadTime[1].toInt()
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            AppLogger.bus.e { "download pause: $downloadPauseStartSeconds - $downloadPauseEndSeconds" }
                            // Math.random() is in [0,1), so the wait lies between start
                            // (inclusive) and end (exclusive). If start exceeds end, it falls
                            // between end and start instead.
                            val waitTimeInSeconds = (Math.random() * (downloadPauseEndSeconds - downloadPauseStartSeconds) + downloadPauseStartSeconds).toLong()
                            AppLogger.bus.e { "wait time: $waitTimeInSeconds" }
                            val initWaitTime = InsDetector.lastParseTime + waitTimeInSeconds
                            // If the scheduled time has already passed, no sleep is needed, and
                            // the slot restarts from now rather than from a time in the past.
                            if (initWaitTime < nowTime) {
                                InsDetector.lastParseTime = nowTime
                                sleepTime = 0L
                            } else {
                                sleepTime = initWaitTime - nowTime
                                InsDetector.lastParseTime = initWaitTime
                            }
                        }
                        }
                        AppLogger.bus.e { "sleep time: $sleepTime" }
                        // The sleep happens outside the lock, so other workers can reserve their
                        // own later slots while this one waits.
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime)
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                        EventReporter.sendEvent(EmbedConfig.application, "parse_old_login_start", null)
                        AppLogger.bus.e { "sleep end" }
                        // Loads the public page with cookie and user agent and reads it with
                        // InstagramPageParser.
                        var webResult = HttpLoader.load(
                            HttpClient.request(
                                currentLink,
                                cookie,
                                null,
                                userAgent
                            ), InstagramPageParser(currentLink, cookie, userAgent)
                        )

                        // reel 链接返回 404 时换成 /p/ 链接再试一次
                        if (InsUtil.isReel(currentLink) && currentLink.contains("/reel/")
                            && webResult.code == 404
                        ) {
                            EventTracker.application?.let {
                                EventTracker.eventListener?.onPlainEvent(
                                    it,
                                    "tech_reel_404_detect"
                                )
                            }

                            // The retry loads the /p/ form with the cookie but no user agent, and
                            // PostBodyParser receives the original reel link rather than the
                            // rewritten one.
                            val tempReelPostUrl = currentLink.replace("/reel/", "/p/")
                            webResult = HttpLoader.load(
                                HttpClient.request(
                                    tempReelPostUrl,
                                    cookie
                                ), PostBodyParser(currentLink)
                            )
                            if (webResult.code == 2000) {
                                EventTracker.application?.let {
                                    EventTracker.eventListener?.onPlainEvent(
                                        it,
                                        "tech_reel_404_success"
                                    )
                                }
                            } else {
                                val domain = Bundle().apply { putString("site", currentLink) }
                                EventTracker.application?.let {
                                    EventTracker.eventListener?.onEvent(
                                        it,
                                        "tech_reel_404_fail",
                                        domain
                                    )
                                }
                            }
                        }

                        // The web result replaces whatever the earlier stages left, whether or not
                        // it succeeds.
                        responseRef.element = webResult
                        if (webResult.code == 2000) {
                            EventReporter.reportDuration(
                                EmbedConfig.application,
                                "parse_old_login_success",
                                tStart,
                                null
                            )
                            source = "client_login"
                        } else {
                            EventReporter.reportDuration(
                                EmbedConfig.application,
                                "parse_old_login_failed",
                                tStart,
                                null
                            )
                        }
                    }

                    // Not null here: either an earlier stage left a 2000 result or the web stage
                    // assigned webResult, whose code is read above without a null check.
                    val result = responseRef.element!!
                    val resultRef = Ref.ObjectRef<ApiResponse<InsPostData>>()
                    resultRef.element = result
                    val report = Bundle()
                    report.putString("site", currentLink)
                    report.putString("error_value", resultRef.element.code.toString())
                    // Reports the time from loginStartTime together with the code reached so far,
                    // before the server reptile and proxy stages run.
                    EventReporter.reportDuration(
                        EmbedConfig.application!!,
                        "tech_client_parse",
                        loginStartTime,
                        report
                    )
                    // The server reptile runs only for reel or post links, only when embedding is
                    // allowed and only when the failing code is in retryCodes; the failing code is
                    // passed on to it.
                    if (resultRef.element.code != 2000 && EmbedConfig.config.isEmbedAllowed
                        && (InsUtil.isReel(currentLink) || InsUtil.isPost(currentLink))
                    ) {
                        AppLogger.bus.e { "server reptile: ${resultRef.element}" }
                        if (EmbedConfig.config.retryCodes.contains(resultRef.element.code)) {
                            val isReel = InsUtil.isReel(currentLink)
                            resultRef.element = InsServerParser.parseInner(
                                currentLink,
                                resultRef.element.code,
                                "parserInstaReels",
                                isReel
                            ).toPostResponse()
                            if (resultRef.element.code == 2000) {
                                source = "server_reptile"
                            }
                            val serverReport = Bundle()
                            serverReport.putString("site", currentLink)
                            serverReport.putString("error_value", resultRef.element.code.toString())
                            EventReporter.sendEvent(
                                EmbedConfig.application!!,
                                "tech_server_parse_reel",
                                serverReport
                            )
                        }
                    }
                    val version = EmbedConfig.config.version
                    AppLogger.bus.e { "version: $version" }
                    // onStart is called on every run of this path, before the proxy check and
                    // whether or not the proxy is used.
                    EmbedConfig.config.onStart()
                    // Last resort: the proxy is used only with a non-empty config version, for a
                    // valid reel or post link still without a 2000 result.
                    if (resultRef.element.code != 2000
                        && version != null && version.length > 0
                        && (InsUtil.isReel(currentLink) || InsUtil.isPost(currentLink))
                        && InsDetector.isValidLink(currentLink)
                    ) {
                        val proxyStart = SystemClock.elapsedRealtime()
                        EventReporter.sendEvent(EmbedConfig.application!!, "server_proxy_start", null)
                        val proxyTimeout = EmbedConfig.config.timeoutSeconds
                        // The code of the last failure is forwarded to the proxy along with the
                        // configured timeout.
                        val lastCode = resultRef.element.code
                        resultRef.element = InsProxyClient.requestProxy(
                            lastCode,
                            proxyTimeout,
                            currentLink,
                            version
                        ).toPostResponse()

                        // 上报服务器
                        if (resultRef.element.code == 2000) {
                            EventReporter.reportDuration(
                                EmbedConfig.application!!,
                                "server_proxy_success",
                                proxyStart,
                                null
                            )
                            source = "server_proxy"
                        } else {
                            val data = Bundle()
                            data.putString("type", "code:" + resultRef.element.code)
                            EventReporter.reportDuration(
                                EmbedConfig.application!!,
                                "server_proxy_fail2",
                                proxyStart,
                                data
                            )
                        }
                    }

                    // 在有数据的时候重新检验下数据完整性
                    val data = resultRef.element.data
                    // Backfills missing summary data on this path. Example: a null basicInfo with
                    // nodes [n] ends up with displayUrl = n.displayUrl. An empty node list leaves
                    // it null.
                    if (data != null) {
                        if (data.basicInfo == null) {
                            data.basicInfo = InsPostBasicInfo()
                        }
                        data.basicInfo?.let {
                            if (it.displayUrl == null) {
                                it.displayUrl = data.nodes?.getOrNull(0)?.displayUrl
                            }
                        }
                    }
                    // The stage name is stored as the parse message, separate from the response's
                    // own message.
                    parseResult = ParseResult2()
                    parseResult.response = resultRef.element
                    parseResult.message = source
                }

                // Both branches above assign the response, so the not-null assertion holds.
                val finalResponse = parseResult.response!!
                // Overwrites the 1000 in-progress marker. Failures are cached too, but the early
                // check only short-circuits on 1000 and 2000, so a failed link is parsed again
                // next time.
                InsDetector.cache.put(link, finalResponse)
                val message = finalResponse.message
                val code = finalResponse.code
                // Failed parses also report the login state, link, code and message together in
                // one detail string.
                if (code != 2000) {
                    val bundle = Bundle()
                    bundle.putString(
                        "err_detail",
                        "loginStatus = " + EmbedConfig.config.isLoggedIn + " ,[" + link + "] === [" + code + "] - [" + message + "]"
                    )
                    EventReporter.reportDuration(
                        EmbedConfig.application,
                        "tech_parse_fail",
                        serviceStartTime,
                        bundle
                    )
                }
                // Code 1101 reaches onFailed but skips reportDetectResult.
                if (code != 1101) {
                    if (code != 2000) {
                        // onFailed runs before the failure is reported, and the callback gets only
                        // the link, without the response.
                        callRef?.onFailed(link)
                        InsDetector.reportDetectResult(
                            EmbedConfig.application!!,
                            link,
                            false,
                            message,
                            parseResult.message!!,
                            finalResponse.url,
                            tag ?: "",
                            serviceStartTime
                        )
                        AppLogger.bus.e { "parse failed: $message" }
                    } else {
                        // onParsed fires first; onSuccess follows only after the config wait and
                        // the success report.
                        callRef?.onParsed()
                        // 等待配置回调完成后再上报结果，最多 10 秒
                        val latch = CountDownLatch(1)
                        // The latch goes to LatchCountDownAction run by the config. The await
                        // result is ignored, so after 10 s the report goes out whether or not the
                        // latch opened.
                        EmbedConfig.config.run(LatchCountDownAction(latch))
                        try {
                            latch.await(10L, TimeUnit.SECONDS)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        InsDetector.reportDetectResult(
                            EmbedConfig.application,
                            link,
                            true,
                            message,
                            parseResult.message!!,
                            finalResponse.url,
                            tag ?: "",
                            serviceStartTime
                        )
                        callRef?.onSuccess(link, finalResponse, currentCallback, tag)
                    }
                } else {
                    // Code 1101 still reaches onFailed.
                    callRef?.onFailed(link)
                }
                // This second post lets observers see the final cached state after the start
                // notice posted before parsing.
                InsDetector.resultLiveData.postValue(link)
            }
        }
        // Also reached when the link is missing or does not match the supported patterns.
        return Result.Success()
    }

    /**
     * A server or proxy answer with its media map read into InsPostData the way the proxy's own
     * result listener does (InsProxyClient.parseMediaResponse); data already parsed is kept.
     */
    private fun ApiResponse<*>.toPostResponse(): ApiResponse<InsPostData> =
        ApiResponse(source, message, code, data as? InsPostData ?: InsProxyClient.parseMediaResponse(data as? Map<*, *>))
}
