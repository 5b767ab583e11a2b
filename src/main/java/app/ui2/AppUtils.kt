/*
 * Implements dex loading and class-loader patching by delegating to ClassLoaderUtils,
 * LegacyAppUtils and a reflective call, and groups shared static helpers in its companion. The
 * pointer helpers read PointerState fields and positions packed as Long values. Two composables
 * remember a decay fling and a scroll effect keyed on density or context. The story helpers fetch
 * a JSON response over HTTP and turn it into InsPostDataNode objects.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.animation.core.generateDecayAnimationSpec
import app.insta.model.InsPostDataNode
import app.insta.model.InsUserProfile
import app.render.AppUtils as LegacyAppUtils
import loader.DefaultPathElementFactory
import com.synerix.android.appcontext.AppContextHolder
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec as DensityDecay
import dexpath.DexPathHandler
import fling.DecayFling
import geometry.Offsets
import geometry.Sizes
import inputtype.PointerTypes
import util.ClassLoaderUtils
import app.network.HttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import overscroll.AndroidScrollEffect
import overscroll.LocalScrollEffectConfig
import overscroll.NoScrollEffect
import overscroll.ScrollEffect
import pointer.PointerState
import prefs.dataStore
import splitdex.ClassLoaderPatcher
import splitdex.DexElementsLoader
import splitcompat.ReflectionUtils
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet

class AppUtils : DexElementsLoader, ClassLoaderPatcher {

    override fun installDex(
        dexFile: ClassLoader,
        optDir: File,
        libDir: File,
        runVmSafeMode: Boolean
    ): Boolean {
        // Passes the field name "path" along with fresh path-element and dex-path handlers.
        return ClassLoaderUtils.installDexes(dexFile, optDir, libDir, runVmSafeMode,
            DefaultPathElementFactory(), "path",
            DexPathHandler())
    }

    override fun applyDexPatch(dexClassLoader: ClassLoader, patchSet: HashSet<*>) {
        // The cast is unchecked, so the entries in patchSet are expected to be File objects.
        LegacyAppUtils.installNativeLibraryDirectories(dexClassLoader, patchSet as HashSet<File>, DefaultPathElementFactory())
    }

    override fun makeDexElements(
        target: Any,
        list: ArrayList<*>,
        file: File,
        list2: ArrayList<*>
    ): Array<out Any> {
        // Calls makeDexElements on the target by reflection, with the signature (ArrayList, File,
        // ArrayList), and casts whatever it returns to an array.
        return ReflectionUtils.invokeMethod(target, "makeDexElements",
            ArrayList::class.java, list, file, ArrayList::class.java, list2)
                as Array<out Any>
    }

    companion object {
        @JvmStatic
        fun PointerState.isOnlyTouchDown(): Boolean {
            // True when the pointer was pressed on the previous event and is not pressed now.
            return !pressed && previousPressed
        }

        @JvmStatic
        fun CharSequence.indexOfNewline(from: Int): Int {
            // The search starts at from + 1, so the character at from is never checked. When no
            // newline is found, it returns length. For "a\nb": from 0 returns 1, and from 1
            // returns 3.
            for (index in from + 1 until length) {
                if (get(index) == '\n') return index
            }
            return length
        }

        // Decay-based behaviour, rebuilt whenever the screen density changes.
        @Composable
        @JvmStatic
        fun rememberDecayBehavior(): DecayFling {
            val density = LocalDensity.current
            // The decay spec is rebuilt only when the density value changes, and the DecayFling is
            // rebuilt only when the spec changes.
            val decaySpec = remember(density.density) { DensityDecay(density).generateDecayAnimationSpec<Float>() }
            return remember(decaySpec) { DecayFling(decaySpec) }
        }

        @JvmStatic
        val dataStore get() = AppContextHolder.appContext.dataStore

        @JvmStatic
        fun PointerState.isOutOfBounds(containerSize: Long): Boolean {
            val x = Offsets.x(position)
            val y = Offsets.y(position)
            // The size packs the width into the high 32 bits and the height into the low 32 bits.
            // For a width of 100 and a height of 50, a position of (120, 10) is out of bounds.
            return x < 0f || x > (containerSize shr 32).toInt() ||
                    y < 0f || y > (containerSize and 0xffffffffL).toInt()
        }

        @JvmStatic
        fun PointerState.isOutOfBoundsWithSlop(containerSize: Long, slop: Long): Boolean {
            // Only pointer type 1 gets slop; every other type uses the plain bounds check. Slop
            // widens the box on each side, so with a slop of (8, 8) and a width of 100, x may
            // range from -8 to 108.
            if (!PointerTypes.isSame(type, 1)) return isOutOfBounds(containerSize)
            val x = Offsets.x(position)
            val y = Offsets.y(position)
            val minX = -Sizes.width(slop)
            val maxX = Sizes.width(slop) + (containerSize shr 32).toInt()
            val minY = -Sizes.height(slop)
            val maxY = Sizes.height(slop) + (containerSize and 0xffffffffL).toInt()
            return x < minX || x > maxX || y < minY || y > maxY
        }

        @JvmStatic
        fun Int.wrapToUShort(): Int {
            // Kotlin's % keeps the sign of the dividend, so negative results are shifted up. For
            // example, -1 becomes 65535 and 70000 becomes 4464.
            val value = this % 65536
            return if (value < 0) value + 65536 else value
        }

        @Composable
        @JvmStatic
        fun rememberScrollEffect(): ScrollEffect {
            val context = LocalContext.current
            val config = LocalScrollEffectConfig.current
            // Without a config there is no effect. A remembered effect is recreated whenever the
            // context or the config changes.
            return if (config != null) {
                remember(context, config) { AndroidScrollEffect(context, config) }
            } else {
                NoScrollEffect
            }
        }

        @JvmStatic
        fun PointerState.isOnlyTouchUp(): Boolean {
            // True when the pointer is pressed now and was not pressed on the previous event.
            return pressed && !previousPressed
        }

        // Movement since the previous event; zero once consumed unless ignoreConsumed is set.
        @JvmStatic
        fun positionDelta(state: PointerState, ignoreConsumed: Boolean): Long {
            val previousPosition = state.previousPosition
            var delta = Offsets.minus(state.position, previousPosition)
            // A consumed change yields a zero delta unless ignoreConsumed is true.
            if (!ignoreConsumed && state.isConsumed()) {
                delta = Offsets.zero
            }
            return delta
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun fetchStoryItems(url: String, cookie: String?, ds_user_id: String?): ArrayList<InsPostDataNode> {
            // use closes the response after the body is read. A missing body becomes null, which
            // parses to an empty list.
            val body = HttpClient.fetch(url, cookie, ds_user_id).use { response ->
                response.body?.string()
            }
            // The JSONObject constructor throws JSONException when the body is not a valid JSON
            // object.
            return parseStoryItems(if (body != null) JSONObject(body) else null)
        }

        @JvmStatic
        fun parseStoryItems(response: JSONObject?): ArrayList<InsPostDataNode> {
            // Follows data.reels_media[0].items. A missing level at any point leaves itemList
            // null, and the method then returns an empty list.
            val itemList = response?.optJSONObject("data")
                ?.optJSONArray("reels_media")?.optJSONObject(0)?.optJSONArray("items")
            val result: ArrayList<InsPostDataNode> = arrayListOf()
            itemList?.run {
                for (j in 0 until length()) {
                    val item = optJSONObject(j)
                    val node = InsPostDataNode()
                    node.displayUrl = item.optString("display_url")
                    node.isVideo = item.optBoolean("is_video")
                    node.itemId = item.optString("id")
                    if (node.isVideo) {
                        val videoResources: JSONArray? = item.optJSONArray("video_resources")
                        // The last entry of video_resources is taken. optString returns an empty
                        // string for a missing "src", so an absent or empty source turns the node
                        // back into a non-video item.
                        val lastVideo = videoResources?.optJSONObject(videoResources.length() - 1)
                        node.videoUrl = lastVideo?.optString("src")
                        if (node.videoUrl.isNullOrEmpty()) {
                            node.isVideo = false
                        }
                    }
                    // user info
                    val owner = item.optJSONObject("owner")
                    // When the owner is missing, every profile field stays null. When only a key
                    // inside owner is missing, optString sets that field to an empty string.
                    val user = InsUserProfile()
                    user.ownerId = owner?.optString("id")
                    user.userName = owner?.optString("username")
                    user.profilePicUrl = owner?.optString("profile_pic_url")
                    node.owner = user
                    result.add(node)
                }
            }
            return result
        }
    }
}
