/*
 * Loads one page of posts for a tag from picuki and hands the parsed group to the batch-download
 * screen. The first call requests the tag page. Later calls page on from the text kept in the
 * previous timelineResult. After a successful load, each node gets a from=tag query parameter on
 * its title URL. Nodes whose owner has no user name take the result's userProfile as owner.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.net.Uri
import android.view.View
import com.applovin.exoplayer2.i.i.j_2
import app.network.ApiResponse
import app.network.HttpClient
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity
import selnevia.instagram.video.downloader.photo.ig.R
import http.HttpLoader
import app.insta.model.InsPostGroup
import app.parser.TagPageParser

class TagDetailActivity : BatchDownloadActivity() {

    /**
     * Set from the "tag_name" extra and may still carry a leading '#'. It stays null until
     * readIntentExtras runs.
     */
    private var tagName: String? = null

    override fun getNetErrorEvent(): String =
        ""

    override fun readIntentExtras() {
        tagName = intent.getStringExtra("tag_name")
    }

    override fun hasUsername(): Boolean = !tagName.isNullOrEmpty()

    override fun resetTitle() {
        binding?.footerTextView?.text = tagName
    }

    /**
     * Returns null when no tag is set; otherwise returns the loader's response. Only a 2000
     * response replaces timelineResult, and that stored result drives the next page request.
     */
    override fun loadTimelineResult(): ApiResponse<InsPostGroup>? {
        val rawTag = tagName
        if (rawTag.isNullOrEmpty())
            return null
        // "#cats" and "cats" both become "cats".
        val tag = if (rawTag.startsWith("#")) rawTag.substring(1) else rawTag
        // A non-empty text from the previous result means load more. No result, or empty text,
        // starts again from the tag page.
        val nextPageUrl = timelineResult?.text
        val isMore = !nextPageUrl.isNullOrEmpty()
        val webUrl = when {
            isMore -> j_2.c("https://www.picuki.com", nextPageUrl)
            else -> "https://www.picuki.com/tag/$tag"
        }
        val returnEntity = HttpLoader.load(
            HttpClient.request(url = webUrl, ua = null),
            TagPageParser(
                loadMore = isMore,
                oldResult = timelineResult,
                tag = tag
            )
        )
        // Any code other than 2000 is returned untouched and timelineResult is kept, so a retry
        // pages from the same point.
        if (returnEntity.code != 2000)
            return returnEntity
        timelineResult = returnEntity.data
        timelineResult?.nodes?.forEach {
            //url
            val url = it.title
            val realUrl = if (url == null) {
                url
            } else {
                Uri.parse(url).buildUpon()
                    .appendQueryParameter("from", "tag")
                    .toString()
            }
            it.title = realUrl

            //userName
            val userName = it.owner?.userName
            // The profile stands in only for a null or empty name. It may itself be null.
            it.owner = when {
                userName.isNullOrEmpty() -> timelineResult?.userProfile
                else -> it.owner
            }
        }
        return returnEntity
    }

    override fun logPostShown() {

    }

    /**
     * The code is ignored: every failure shows the same empty image and message and hides the
     * action text.
     */
    override fun showErrorState(code: Int) {
        binding?.layoutNetworkError?.root?.visibility = View.VISIBLE
        binding?.actionTextView?.visibility = View.GONE
        binding?.layoutNetworkError?.imageView?.setImageResource(R.mipmap.ic_empty)
        binding?.layoutNetworkError?.textView?.setText(R.string.failed_to_get_files)
    }

    companion object {
        const val DEFAULT_CODE = 0

    }
}
