/*
 * Holds an open class whose ad event callbacks are all empty, so subclasses override only the
 * events they need, plus a companion of static helpers. Some helpers measure Compose layouts: they
 * resolve alignment lines, compute bounds in parent and window space, find the root coordinator,
 * and wire measurables into a ConstraintLayout state with a remembered measure policy. Others find
 * grapheme boundaries, copy streams, invert 4x4 float matrices and fill MediaFormat fields. The
 * post parsers form one path: parseEmbedFromHtml pulls JSON out of page HTML and hands it to
 * parseEmbedMedia, which can check video URLs through one shared, lazily built OkHttp client, and
 * the HTML parser falls back to jsoup scraping when that yields nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import android.media.MediaFormat
import android.os.Build
import android.text.Html
import android.text.Spanned
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.text.BreakIterator
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min
import app.insta.model.InsPostBasicInfo
import app.insta.model.InsPostData
import app.insta.model.InsPostDataNode
import app.insta.model.InsUserProfile
import app.ads4.BaseAd
import androidx.compose.runtime.MutableState as m1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.compose.ui.node.NodeCoordinator
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintLayoutTagParentData
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.createId
import androidx.constraintlayout.core.state.ConstraintReference
import androidx.emoji2.text.EmojiCompat
import kotlinx.coroutines.CompletedExceptionally
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class InteropUtils() {

  /**
   * The flags argument is accepted and discarded, so both constructors build the same object.
   */
  constructor(flags: Int) : this()

  open fun onAdClicked() {}

  open fun onAdClosed() {}

  open fun onAdFailedToLoad() {}

  /**
   * Unlike onAdFailedToLoad, this callback receives an error text.
   */
  open fun onAdFailed(error: String) {}

  /**
   * Receives the ad instance that finished loading.
   */
  open fun onAdLoaded(ad: BaseAd) {}

  open fun onAdImpression() {}

  open fun onAdOpened() {}

  companion object {
    /**
     * Returns the line's position in this node's space, or Int.MIN_VALUE when neither this node's
     * measure result nor its child defines it. A value held by this node's own measure result
     * wins. Otherwise the child's value is read, the child is placed shallowly and the child's
     * offset along the line's axis is added.
     */
    @JvmStatic
    internal fun calculateAlignmentLine(node: LookaheadCapablePlaceable, line: AlignmentLine): Int {
      val parent = node.child
      // A node without a child has nothing to query, so this is treated as a broken precondition,
      // not as an absent line.
      if (parent == null) {
        throw IllegalStateException("Child of $node cannot be null when calculating alignment line")
      }

      val currentValue = if (node.measureResult.alignmentLines.containsKey(line))
        // A key present with a null value is reported as Int.MIN_VALUE, the same as an absent
        // line.
        node.measureResult.alignmentLines[line] ?: Int.MIN_VALUE
      else {
        var value = parent[line]
        // Int.MIN_VALUE is passed through untouched, because adding an offset would turn the
        // absent marker into an ordinary-looking number.
        if (value != Int.MIN_VALUE) {
          // Both flags are true only while replace() runs and are cleared straight after it.
          parent.isShallowPlacing = true
          node.isPlacingForAlignment = true
          // Placement runs here, before the position is read, so the offset added below comes from
          // this placement.
          node.replace()

          parent.isShallowPlacing = false
          node.isPlacingForAlignment = false

          // Horizontal lines are offset by y (low 32 bits), vertical ones by x (high 32 bits)
          val position = if (line is HorizontalAlignmentLine) parent.position.y
          else parent.position.x
          // Example: if the position is x 5 and y 7, a horizontal line at 10 becomes 17 and a
          // vertical one becomes 15.
          value += position
        }
        value
      }
      return currentValue
    }

    /**
     * Because clipBounds is true, the bounds are clipped by the parent's and ancestors' clip
     * regions before being returned in the parent's space.
     */
    @JvmStatic
    fun getLayoutBounds(coordinates: LayoutCoordinates): Rect {
      // Without a parent, the bounds are the node's own size. Example: width 100 and height 40
      // give 0, 0, 100, 40.
      return coordinates.parentLayoutCoordinates?.localBoundingBoxOf(coordinates, true)
        ?: Rect(
          0f,
          0f,
          coordinates.size.width.toFloat(),
          coordinates.size.height.toFloat()
        )
    }

    /**
     * Returns the node's box in window coordinates. The box is first taken relative to the root
     * and clipped to the root's size, and then its corners are sent through localToWindow.
     */
    @JvmStatic
    fun boundingBoxOf(
      coordinates: LayoutCoordinates
    ): Rect {
      val rootCoordinates = getRootNode(coordinates)

      val rect = getRootNode(coordinates).localBoundingBoxOf(coordinates, true)
      val coordinatesWidth = rootCoordinates.size.width.toFloat()
      val coordinatesHeight = rootCoordinates.size.height.toFloat()
      // Example: a root of 200 by 100 and a box from -10, 20 to 50, 150 clip to 0, 20, 50, 100.
      val left = rect.left.coerceIn(0f, coordinatesWidth)
      val top = rect.top.coerceIn(0f, coordinatesHeight)
      val right = rect.right.coerceIn(0f, coordinatesWidth)
      val bottom = rect.bottom.coerceIn(0f, coordinatesHeight)
      // A rect clipped to zero width or height returns the shared Rect.Zero instead of mapping any
      // corners.
      if (left == right || top == bottom) {
        return Rect.Zero
      }
      // All four corners are mapped and reduced with min and max, so the result stays axis-aligned
      // even if localToWindow rotates or skews.
      val topLeft =
        rootCoordinates.localToWindow(androidx.activity.s_2.e(left, top))
      val topRight = rootCoordinates
        .localToWindow(androidx.activity.s_2.e(right, top))
      val bottomRight = rootCoordinates
        .localToWindow(androidx.activity.s_2.e(right, bottom))
      val bottomLeft = rootCoordinates
        .localToWindow(androidx.activity.s_2.e(left, bottom))

      return Rect(
        minOf(topLeft.x, topRight.x, bottomLeft.x, bottomRight.x),
        minOf(topLeft.y, topRight.y, bottomLeft.y, bottomRight.y),
        maxOf(topLeft.x, topRight.x, bottomLeft.x, bottomRight.x),
        maxOf(topLeft.y, topRight.y, bottomLeft.y, bottomRight.y)
      )
    }

    /**
     * Gives the node's origin expressed in root coordinates.
     */
    @JvmStatic
    fun LayoutCoordinates.getPositionInRoot(): Offset = localToRoot(Offset.Zero)

    /**
     * Registers each measurable with the constraint state under an id, so that solver widgets and
     * Compose children can be matched to each other during measurement.
     */
    @JvmStatic
    fun mapComposeNodesToState(
      state: androidx.constraintlayout.compose.State,
      flattenedChildren: List<Measurable>
    ) {
      flattenedChildren.forEach { measurable ->
        val id: Any = measurable.layoutId
          ?: (measurable.parentData as? ConstraintLayoutTagParentData)?.constraintLayoutId ?: createId()
        val target = state.constraints(id)
        // Only ConstraintReference targets get a view and companion widget; any other kind
        // returned by constraints is left untouched.
        if (target is ConstraintReference) {
          target.view = measurable
          target.constraintWidget?.companionWidget = measurable
        }
        val hint = (measurable.parentData as? ConstraintLayoutTagParentData)?.constraintLayoutTag
        // Tags apply only to String ids, so a created or non-String layoutId never receives a tag.
        if (hint != null && id is String) {
          val composeState = state.constraints(id)
          if (composeState is ConstraintReference) {
            // Group the ids under their tag
            state.setTag(id, hint)
          }
        }
      }
    }

    /**
     * Returns a remembered pair whose first element is the MeasurePolicy that runs the constraint
     * solver and whose second is a callback that requests a new measure. The
     * ConstraintSetForInlineDsl wrapper is created once for this composition slot and reused by
     * every later pair.
     */
    @JvmStatic
    internal fun rememberComposeMeasurer(
      scope: ConstraintLayoutScope,
      remeasureRequesterState: m1_2<Unit>,
      measurer: Measurer,
      composer: Composer
    ): Pair<*, *> {
      // Remembered values are kept in composer groups keyed by these numbers
      composer.startReplaceableGroup(-441911751)
      // Every start in this function is closed by an end, and the outer -441911751 group closes at
      // the final end. Adding an early return would leave the composer groups unbalanced.
      composer.startReplaceableGroup(-3687241)
      var scopeHolder = composer.rememberedValue()
      val empty = Composer.Empty
      // Composer.Empty marks a slot never written, so the wrapper and its knownDirty flag survive
      // recompositions.
      if (scopeHolder == empty) {
        scopeHolder = ConstraintSetForInlineDsl(scope)
        composer.updateRememberedValue(scopeHolder)
      }
      composer.endReplaceableGroup()
      val contentScope = scopeHolder as ConstraintSetForInlineDsl
      composer.startReplaceableGroup(-3686930)
      // changed compares 257 with the value stored in this slot, so with a constant argument it
      // reports a change only when nothing was stored before.
      val changed = composer.changed(257)
      var policy = composer.rememberedValue()
      // The pair is rebuilt on first composition or when changed(257) reports a change; otherwise
      // the stored pair is reused unchanged.
      if (changed || policy == empty) {
        val measurePolicy = MeasurePolicy { measurables, constraints ->
          val layoutSize = measurer.performMeasure(constraints, layoutDirection, contentScope, measurables, 257)
          // Read so that a change of the requester state asks for a new measure.
          remeasureRequesterState.value
          // The solver's width and height size the layout, and performLayout then places the
          // measurables inside it.
          layout(layoutSize.width, layoutSize.height) { with(measurer) { performLayout(measurables) } }
        }
        // Sets the requester state that the measure lambda reads and flags the constraint set as
        // dirty.
        val onHelpersChanged = {
          remeasureRequesterState.value = Unit
          contentScope.knownDirty = true
        }
        policy = Pair(measurePolicy, onHelpersChanged)
        composer.updateRememberedValue(policy)
      }
      composer.endReplaceableGroup()
      // Callers must cast each element back, first to MeasurePolicy and second to () -> Unit,
      // since the type is erased to Pair<*, *>.
      val result = policy as Pair<*, *>
      composer.endReplaceableGroup()
      return result
    }

    /**
     * Returns the root node in this compose hierarchy.
     */
    @JvmStatic
    fun getRootNode(node: LayoutCoordinates): LayoutCoordinates {
      var rootNode = node
      var parentCoordinates: LayoutCoordinates? = rootNode.parentLayoutCoordinates
      // The loop first climbs parentLayoutCoordinates to the topmost layout node.
      while (parentCoordinates != null) {
        rootNode = parentCoordinates
        parentCoordinates = parentCoordinates.parentLayoutCoordinates
      }
      // Search root coordinator
      val root = rootNode as? NodeCoordinator ?: return rootNode
      var coordinator = root
      while (coordinator.wrappedBy != null) {
        coordinator = coordinator.wrappedBy!!
      }
      return coordinator
    }


    /**
     * All three extensions are plain Int equality and behave identically; GranularityName uses
     * equalsIntAlt.
     */
    @JvmStatic
    fun Int.equalsInt(other: Int) = this == other

    @JvmStatic
    fun Int.equalsIntAlt(other: Int) = this == other

    @JvmStatic
    fun Int.equalsIntOther(other: Int) = this == other

    /**
     * Returns the offset just after the grapheme at pos. That is an emoji end when EmojiCompat
     * reports one, else the next BreakIterator character boundary. following returns
     * BreakIterator.DONE (-1) at the last boundary and throws IllegalArgumentException for pos
     * outside 0..text.length.
     */
    @JvmStatic
    fun getNextGraphemeBoundary(pos: Int, text: String): Int {
      // Emoji data is used only when EmojiCompat is configured and loaded; otherwise BreakIterator
      // alone decides.
      val emoji = if (EmojiCompat.isConfigured()) EmojiCompat.get().takeIf { it.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED } else null
      var boundary: Int? = null
      // Prefer the end of an emoji when EmojiCompat is loaded
      emoji?.let {
        val boundaryIn = run {
          // Out-of-range positions give -1, which leaves the decision to BreakIterator.
          if (pos < 0 || pos >= text.length) return@run -1
          val spans = (text as CharSequence) as? Spanned
          if (spans != null) {
            val matches = spans.getSpans(pos, pos + 1, androidx.emoji2.text.EmojiSpan::class.java)
            if (matches.isNotEmpty()) return@run spans.getSpanEnd(matches[0])
          }
          it.getEmojiEnd(text, pos)
        }
        // -1 means no emoji covers pos, so boundary stays null and the fallback runs.
        if (boundaryIn != -1)
          boundary = boundaryIn
      }
      return boundary ?: with(BreakIterator.getCharacterInstance()) {
        setText(text)
        following(pos)
      }
    }



    /**
     * Mirrors getNextGraphemeBoundary going backwards. preceding returns BreakIterator.DONE (-1)
     * when pos is 0.
     */
    @JvmStatic
    fun getPreviousGraphemeBoundary(pos: Int, text: String): Int {
      val emoji = if (EmojiCompat.isConfigured()) EmojiCompat.get().takeIf { it.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED } else null
      var boundary: Int? = null
      // Prefer the start of an emoji when EmojiCompat is loaded
      emoji?.let {
        // Checks the character before pos, clamped at 0. Example: pos 5 checks index 4, and pos 0
        // checks index 0.
        val p = max(0, pos - 1)
        val boundaryIn = run {
          if (p < 0 || p >= text.length) return@run -1
          val spans = (text as CharSequence) as? Spanned
          if (spans != null) {
            val matches = spans.getSpans(p, p + 1, androidx.emoji2.text.EmojiSpan::class.java)
            if (matches.isNotEmpty()) return@run spans.getSpanStart(matches[0])
          }
          it.getEmojiStart(text, p)
        }
        if (boundaryIn != -1)
          boundary = boundaryIn
      }
      return boundary ?: with(BreakIterator.getCharacterInstance()) {
        setText(text)
        preceding(pos)
      }
    }




    /**
     * Copies until read returns a negative count, returns the total bytes written and closes
     * neither stream. Example: 10 bytes with bufferSize 4 are written as 4, 4 and 2, and 10 is
     * returned. A negative bufferSize throws NegativeArraySizeException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun InputStream.copyStream(output: OutputStream, bufferSize: Int): Long {
      val buffer = ByteArray(bufferSize)
      var read = this.read(buffer)
      var sum: Long = 0
      while (read >= 0) {
        output.write(buffer, 0, read)
        sum += read.toLong()
        read = this.read(buffer)
      }
      return sum
    }




    /**
     * Inverts a 4x4 matrix stored as 16 floats into other, using products of 2x2 minors from rows
     * 0-1 and rows 2-3. Every input is read into locals before other is written, so the same array
     * may be passed twice.
     */
    @JvmStatic
    fun invertMatrix4x4(thisArr: FloatArray, other: FloatArray): Boolean {
      val m00 = thisArr[0]; val m01 = thisArr[1]; val m02 = thisArr[2]; val m03 = thisArr[3]
      val m10 = thisArr[4]; val m11 = thisArr[5]; val m12 = thisArr[6]; val m13 = thisArr[7]
      val m20 = thisArr[8]; val m21 = thisArr[9]; val m22 = thisArr[10]; val m23 = thisArr[11]
      val m30 = thisArr[12]; val m31 = thisArr[13]; val m32 = thisArr[14]; val m33 = thisArr[15]

      // Compute the 2x2 sub-determinants of the upper two rows
      val t0 = m00 * m11 - m01 * m10
      val t1 = m00 * m12 - m02 * m10
      val t2 = m00 * m13 - m03 * m10
      val t3 = m01 * m12 - m02 * m11
      val t4 = m01 * m13 - m03 * m11
      val t5 = m02 * m13 - m03 * m12

      // Compute the 2x2 sub-determinants of the lower two rows
      val t6 = m20 * m31 - m21 * m30
      val t7 = m20 * m32 - m22 * m30
      val t8 = m20 * m33 - m23 * m30
      val t9 = m21 * m32 - m22 * m31
      val t10 = m21 * m33 - m23 * m31
      val t11 = m22 * m33 - m23 * m32

      // Compute the determinant
      val det = t0 * t11 - t1 * t10 + t2 * t9 + t3 * t8 - t4 * t7 + t5 * t6

      // Check for singular matrix
      if (det == 0f) {
        // Only an exactly zero determinant is rejected, and other is then left unwritten. A nearly
        // singular matrix still inverts, into very large values.
        return false
      }

      val invDet = 1f / det

      // Compute the inverse matrix
      other[0] = (m11 * t11 - m12 * t10 + m13 * t9) * invDet
      other[1] = (-m01 * t11 + m02 * t10 - m03 * t9) * invDet
      other[2] = (m31 * t5 - m32 * t4 + m33 * t3) * invDet
      other[3] = (-m21 * t5 + m22 * t4 - m23 * t3) * invDet

      other[4] = (-m10 * t11 + m12 * t8 - m13 * t7) * invDet
      other[5] = (m00 * t11 - m02 * t8 + m03 * t7) * invDet
      other[6] = (-m30 * t5 + m32 * t2 - m33 * t1) * invDet
      other[7] = (m20 * t5 - m22 * t2 + m23 * t1) * invDet

      other[8] = (m10 * t10 - m11 * t8 + m13 * t6) * invDet
      other[9] = (-m00 * t10 + m01 * t8 - m03 * t6) * invDet
      other[10] = (m30 * t4 - m31 * t2 + m33 * t0) * invDet
      other[11] = (-m20 * t4 + m21 * t2 - m23 * t0) * invDet

      other[12] = (-m10 * t9 + m11 * t7 - m12 * t6) * invDet
      other[13] = (m00 * t9 - m01 * t7 + m02 * t6) * invDet
      other[14] = (-m30 * t3 + m31 * t1 - m32 * t0) * invDet
      other[15] = (m20 * t3 - m21 * t1 + m22 * t0) * invDet

      return true
    }


    /**
     * Locale.ENGLISH keeps lowercasing independent of the device locale, so that for example LGE
     * always becomes lge.
     */
    @JvmStatic
    fun isLgeOrSamsungDevice() = Build.MANUFACTURER.lowercase(Locale.ENGLISH) == "lge" || Build.MANUFACTURER.lowercase(Locale.ENGLISH) == "samsung"

    // -1 marks an unset value
    @JvmStatic
    fun MediaFormat.setOptionalInteger(key: String, value: Int) {
      // Every other value, including 0 and other negatives, is written.
      if (value != -1) {
        setInteger(key, value)
      }
    }

    @JvmStatic
    fun MediaFormat.setCodecSpecificData(codecSpecificData: List<ByteArray>) {
      // Each buffer goes under a key built from "csd-" and its index, in list order, and an empty
      // list sets nothing. wrap shares the array, so later changes to it show through the buffer.
      for (i in codecSpecificData.indices) {
        setByteBuffer(androidx.activity.r_2.b("csd-", i), ByteBuffer.wrap(codecSpecificData[i]))
      }
    }

    /**
     * Maps 0 to 3 to names; any other value, negatives included, gives "Invalid".
     */
    @JvmStatic
    fun GranularityName(granularityName: Int): String =
      if (granularityName.equalsIntAlt(0)) "None" else if (granularityName.equalsIntAlt(1)) "Characters"
      else if (granularityName.equalsIntAlt(2)) "Words" else if (granularityName.equalsIntAlt(3)) "Sentences"
      else "Invalid"

    /**
     * A CompletedExceptionally state becomes a failure carrying its cause, and every other value,
     * null included, becomes a success holding it.
     */
    @JvmStatic
    fun recoverResult(state: Any?): Result<Any?> =
      if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state)


    /**
     * The client is built on first use and shared by every HEAD check; callTimeout caps each whole
     * call at 10 seconds.
     */
    private val verifyClient: okhttp3.OkHttpClient by lazy {
      val clientBuilder = okhttp3.OkHttpClient.Builder()
      clientBuilder.callTimeout(10L, TimeUnit.SECONDS)
      clientBuilder.build()
    }

    /**
     * Scans require for entries whose first element is "PolarisEmbedSimple", then searches element
     * 3 for objects whose contextJSON parses to a context.media object. The first such media
     * object decides the result: it is returned when it yields at least one node, else null, and
     * later candidates are never tried.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun JSONObject.parseEmbedMedia(verifyVideoUrl: Boolean): InsPostData? {
      // getJSONArray throws JSONException when require is missing; most other lookups use opt
      // variants that return null or defaults.
      val reqJArr = getJSONArray("require")
      val reqJsonArrLen = reqJArr.length()
      var req: JSONArray
      for (i0 in 0 until reqJsonArrLen) {
        req = reqJArr.optJSONArray(i0)
        // Example: an entry of "PolarisEmbedSimple", a, b and an array has length 4 and passes,
        // while a three-element entry is skipped.
        if (req.length() <= 3 || req.get(0) as? String != "PolarisEmbedSimple") continue
        val jArr = req.optJSONArray(3)
        if (jArr.length() <= 0) continue
        val jsonArrLen = jArr.length()
        for (i in 0 until jsonArrLen) {
          var j: JSONObject
          val value = jArr.get(i) as? JSONObject ?: continue
          j = value
          val contextJson = j.optString("contextJSON")
          if (contextJson.isEmpty()) continue
          var jsonObj: JSONObject?
          jsonObj = JSONObject(contextJson)
          jsonObj = jsonObj.optJSONObject("context")
          jsonObj = jsonObj?.optJSONObject("media")
          if (jsonObj == null) continue
          val edges: JSONArray?
          val owner = jsonObj.optJSONObject("owner")
          val sidecar = jsonObj.optJSONObject("edge_sidecar_to_children")
          edges = sidecar?.optJSONArray("edges")

          val resData = InsPostData()
          val postBasicInfo = InsPostBasicInfo()
          // fromHtml turns HTML entities in the URL, such as &amp;, back into plain characters.
          postBasicInfo.displayUrl = Html.fromHtml(jsonObj.optString("display_url") ?: "").toString()
          postBasicInfo.takenAtTimestampInSeconds = jsonObj.optLong("taken_at_timestamp", 0L)
          postBasicInfo.caption = jsonObj.optJSONObject("edge_media_to_caption")?.optJSONArray("edges")
            ?.optJSONObject(0)?.optJSONObject("node")?.optString("text")
          // -1 means the object is absent. If the object exists without a count key, optLong gives
          // 0 instead.
          postBasicInfo.commentCount = jsonObj.optJSONObject("edge_media_to_comment")?.optLong("count") ?: -1L
          postBasicInfo.starCount = jsonObj.optJSONObject("edge_liked_by")?.optLong("count") ?: -1L

          resData.basicInfo = postBasicInfo
          val user = InsUserProfile()
          user.profilePicUrl = Html.fromHtml(owner?.optString("profile_pic_url") ?: "").toString()
          user.userName = owner?.optString("username") ?: ""
          user.fullName = owner?.optString("full_name") ?: ""
          user.ownerId = owner?.optString("id") ?: ""

          resData.userProfile = user
          val list = ArrayList<InsPostDataNode>()
          // A sidecar yields one node per edge with no URL check, while a single post yields at
          // most one node.
          if (edges != null) {
            val edgesLen = edges.length()
            for (k in 0 until edgesLen) {
              val edge = edges.optJSONObject(k).optJSONObject("node")

              val node = InsPostDataNode()
              node.isVideo = edge?.optBoolean("is_video") ?: false
              node.videoUrl = Html.fromHtml(edge?.optString("video_url") ?: "").toString()
              node.displayUrl = Html.fromHtml(edge?.optString("display_url") ?: "").toString()
              node.itemId = edge?.optString("id")
              list.add(node)
            }
            resData.nodes = list
          } else {
            val urlStr = Html.fromHtml(jsonObj.optString("video_url") ?: "").toString()
            var verified = true
            // The check runs only when requested and a URL exists, so an empty URL keeps verified
            // true. execute blocks the calling thread, and any exception, including a malformed
            // URL rejected by url(), counts as failure.
            if (verifyVideoUrl && urlStr.isNotEmpty()) {
              // Keep the video only if a HEAD request to it succeeds
              verified = try {
                val requestBuilder = okhttp3.Request.Builder()
                requestBuilder.url(urlStr)
                requestBuilder.method("HEAD", null)
                val request = requestBuilder.build()
                verifyClient.newCall(request).execute().use { it.isSuccessful }
              } catch (e: Exception) {
                e.printStackTrace()
                false
              }
            }
            // A failed check leaves the list empty, so the method returns null below.
            if (verified) {
              val node = InsPostDataNode()
              node.isVideo = jsonObj.optBoolean("is_video")
              node.videoUrl = urlStr
              node.displayUrl = Html.fromHtml(
                jsonObj.optString("display_url") ?: ""
              ).toString()
              node.itemId = jsonObj.optString("id")
              list.add(node)
            }
            resData.nodes = list
          }
          return if (list.isNotEmpty()) resData else null
        }
      }
      return null
    }

    /**
     * Extracts the argument of the s.handle call that follows new ServerJS() and parses it with
     * parseEmbedMedia. If that gives nothing and scrapeHtml is set, jsoup scrapes the markup for a
     * single image post. The scrape is reached only when that JSON text was found, and the method
     * returns null when neither path yields a post.
     */
    @JvmStatic
    fun String.parseEmbedFromHtml(scrapeHtml: Boolean, mediaScraping: Boolean): InsPostData? {
      val contents = this
      val jsonResult: String? = try {
        // Group 1 is greedy and, without DOTALL, stays on one line. It runs to the last ");"
        // followed by a word character.
        val embedManifest = "new ServerJS\\(\\)\\);s\\.handle\\((.*)\\);\\b"
        val patternManifest = Pattern.compile(embedManifest)
        val matcher = patternManifest.matcher(contents)
        var jsonResult: String? = null
        if (matcher.find() && matcher.groupCount() >= 1) {
          jsonResult = matcher.group(1)
        }
        jsonResult
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
      if (jsonResult != null && jsonResult.isNotEmpty()) {
        // Invalid JSON here throws JSONException to the caller, unlike errors inside
        // parseEmbedMedia, which are caught below.
        val json = JSONObject(jsonResult)
        val postResult: InsPostData? = try {
          json.parseEmbedMedia(mediaScraping)
        } catch (e: Exception) {
          null
        }
        if (postResult != null) return postResult else {
          // Give it different shot
          if (scrapeHtml) {
            val document = org.jsoup.Jsoup.parse(contents)
            // Let's find out if it is media type
            val mediaType = document.getElementsByClass("Embed").getOrNull(0)?.attr("data-media-type")
            // Anything not marked Video, including a missing attribute, is handled as an image;
            // ignoreCase is false, so "video" does not count as a match.
            if (mediaType == null || !mediaType.contains("Video", false)) {
              val postData = InsPostData()
              val imageData = document.getElementsByClass("EmbeddedMediaImage").getOrNull(0)?.attr("src")
              if (imageData != null && imageData.isNotEmpty()) {
                val captionText = document.getElementsByClass("Caption").getOrNull(0)?.text()
                val postBasicInfo = InsPostBasicInfo()
                postBasicInfo.displayUrl = imageData
                postBasicInfo.caption = captionText
                // Digits are matched after commas are removed. Example: "1,234 likes" gives 1234,
                // while a missing element, no digits or a number too large for Long gives -1.
                postBasicInfo.starCount = document.getElementsByClass("SocialProof").getOrNull(0)?.text()?.let {
                  try {
                    val pattern = Pattern.compile("(\\d+)")
                    val matcher = pattern.matcher(it.replace(",", ""))
                    if (matcher.find() && matcher.groupCount() > 0) {
                      (matcher.group(0))?.toLong() ?: -1L
                    } else -1L
                  } catch (e: Exception) {
                    e.printStackTrace()
                    -1L
                  }
                } ?: -1L
                postData.basicInfo = postBasicInfo
                val user = InsUserProfile()
                val text = document.getElementsByClass("UsernameText").getOrNull(0)?.text()
                user.profilePicUrl = document.getElementsByClass("Avatar").getOrNull(0)?.getElementsByTag("img")?.getOrNull(0)?.attr("src")
                // The same username text fills both userName and fullName, and ownerId stays
                // empty.
                user.userName = text
                user.fullName = text
                user.ownerId = ""
                postData.userProfile = user
                val list = ArrayList<InsPostDataNode>()
                val node = InsPostDataNode()
                node.isVideo = false
                node.displayUrl = imageData
                node.videoUrl = ""
                node.itemId = ""
                list.add(node)
                postData.nodes = list
                return if (list.isNotEmpty()) postData else null
              }
            }
          }
        }
      }
      return null
    }
  }
}
