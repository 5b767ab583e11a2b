/*
 * Bundles static helpers with one class that satisfies two interfaces: as a CookieJar it keeps no
 * cookies, and its b and d methods hand class loaders to dex and native-library installers. The
 * companion object holds sRGB color blending, a lazily built single-thread executor, duration
 * formatting and logging, coroutine and Compose state wrappers, a DataStore read and an iterative
 * jsoup tree walk. The only shared state is the executor field, which singleThreadExecutor creates
 * on first call under the companion's lock. The two color-conversion functions are exact inverses
 * used together by blendColors.
 */
package support

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.protobuf.t_2
import app.render.ZipPathFactory
import app.render.AppUtils
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.newSingleThreadContext
import com.google.android.gms.ads.AdError
import com.google.android.gms.common.internal.Preconditions
import com.google.android.play.core.assetpacks.k2_2
import com.google.firebase.functions.FirebaseFunctions
import qe.r_2
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import androidx.datastore.preferences.core.intPreferencesKey
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import util.ClassLoaderUtils
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor

class DexLoader : r_2, CookieJar {

    /**
     * Cookies from responses are dropped, so this jar holds no state between requests.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
    }

    override fun b(classLoader: ClassLoader?, file: File?, directory: File?, isInternalStorageAllowed: Boolean): Boolean {
        // The installer's Boolean is returned unchanged.
        return ClassLoaderUtils.installDexes(classLoader, directory, file, isInternalStorageAllowed, ZipPathFactory(0), "zip", k2_2())
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // No cookie is ever attached to outgoing requests.
        return emptyList()
    }

    override fun d(classLoader: ClassLoader?, entries: HashSet<*>?) {
        // Both arguments must be non-null: the !! and the cast to a non-null HashSet throw on
        // null; the element type is not checked at runtime.
        AppUtils.installNativeLibraryDirectories(classLoader!!, entries as HashSet<java.io.File>, loader.DefaultPathElementFactory())
    }

    companion object {
        @JvmField
        var instance: DexLoader? = null

        /**
         * Filled only by singleThreadExecutor, which reuses it on later calls.
         */
        @JvmField
        var executor: ThreadPoolExecutor? = null

        @JvmStatic
        fun srgbToLinear(value: Float): Float {
            // Standard sRGB decoding of a 0..1 channel: linear segment below the threshold, power
            // curve of exponent 2.4 above it; 0.5 gives about 0.214.
            return if (value <= 0.04045f) value / 12.92f
            else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        @JvmStatic
        fun linearToSrgb(value: Float): Float {
            // Inverse of srgbToLinear; the exponent is 1/2.4, so 0.214 maps back to about 0.5.
            return if (value <= 0.0031308f) value * 12.92f
            else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        @JvmStatic
        @Synchronized
        fun singleThreadExecutor(): ThreadPoolExecutor {
            if (executor == null) {
                // One core and one maximum thread with an unbounded queue run tasks one at a time
                // in submission order; because core timeout is allowed, the thread ends after 10
                // idle seconds and a new one starts with the next task.
                executor = ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory())
                    .apply { allowCoreThreadTimeOut(true) }
            }
            return executor!!
        }

        @JvmStatic
        fun logTask(task: Task, queue: TaskQueue, message: String) {
            val logger = TaskRunner.logger
            val queueName = queue.toString()
            // Left-aligns the message in 22 columns so task names line up, e.g. "scheduled" gains
            // 13 trailing spaces.
            val paddedMessage = String.format("%-22s", message)
            logger.fine(queueName + " " + paddedMessage + ": " + task.name)
        }

        /**
         * The returned continuation has not started and is not intercepted; the caller must resume
         * it, optionally after passing it through intercepted.
         */
        @JvmStatic
        fun createContinuation(
            receiver: Any?,
            completion: Continuation<Any?>,
            block: (Any?, Continuation<Any?>) -> Any?
        ): Continuation<*> {
            // The block is a suspend function with a receiver; the library wraps it, or creates the
            // coroutine directly when the block is a compiled suspend lambda.
            return (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)
        }

        /**
         * The calculation reruns only when state it read has changed, and reads in between return
         * the cached value.
         */
        @JvmStatic
        fun createDerivedState(calculation: () -> Any?) = derivedStateOf(calculation)

        @JvmStatic
        fun describe(error: AdError): String {
            // E.g. code 3 and message "No fill" give "AdError(code=3, message=No fill)".
            return "AdError(code=" + error.code + ", message=" + error.message + ")"
        }

        /** Blends two ARGB colors, interpolating the color channels in linear space. */
        @JvmStatic
        fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colors skip the conversion round trip, which could otherwise shift a channel
            // by rounding.
            if (startColor == endColor) {
                return startColor
            }
            // Alpha stays in plain 0..1 form; only the color channels pass through the sRGB curve.
            // Masking with 0xff after the shift keeps 8 bits even when a negative color's high bit
            // spreads.
            val startA = (startColor shr 24 and 0xff) / 255.0f
            val startR = srgbToLinear((startColor shr 16 and 0xff) / 255.0f)
            val startG = srgbToLinear((startColor shr 8 and 0xff) / 255.0f)
            val startB = srgbToLinear((startColor and 0xff) / 255.0f)
            val endR = srgbToLinear((endColor shr 16 and 0xff) / 255.0f)
            val endG = srgbToLinear((endColor shr 8 and 0xff) / 255.0f)
            val endB = srgbToLinear((endColor and 0xff) / 255.0f)
            val alpha = t_2.a((endColor shr 24 and 0xff) / 255.0f, startA, fraction, startA)
            val red = t_2.a(endR, startR, fraction, startR)
            val green = t_2.a(endG, startG, fraction, startG)
            val blue = t_2.a(endB, startB, fraction, startB)
            // Converted back to sRGB and scaled to 0..255 before rounding.
            val redValue = linearToSrgb(red) * 255.0f
            val greenValue = linearToSrgb(green) * 255.0f
            val blueValue = linearToSrgb(blue) * 255.0f
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            // The channel fields cover separate bit ranges, so the order of the or operations does
            // not change the result.
            val colorBits = (Math.round(redValue) shl 16) or alphaBits or (Math.round(greenValue) shl 8)
            return Math.round(blueValue) or colorBits
        }

        /** Formats a duration in nanoseconds, rounded to s, ms or µs. */
        @JvmStatic
        fun formatDuration(nanos: Long): String {
            val text = when {
                // Thresholds sit at half a unit below 1000, so a value that would round to 1000
                // moves to the next unit: 999499 ns gives 999 µs, 999500 ns gives 1 ms. Negative
                // values subtract half a unit because Long division truncates toward zero, so
                // -1500 ns gives -2 µs.
                nanos <= -999500000L ->
                    android.support.v4.media.session.a_2.g(StringBuilder(), (nanos - 500000000) / 1000000000, " s ")
                nanos <= -999500L ->
                    android.support.v4.media.session.a_2.g(StringBuilder(), (nanos - 500000) / 1000000, " ms")
                nanos <= 0L ->
                    android.support.v4.media.session.a_2.g(StringBuilder(), (nanos - 500) / 1000, " \u00b5s")
                nanos < 999500L ->
                    android.support.v4.media.session.a_2.g(StringBuilder(), (nanos + 500) / 1000, " \u00b5s")
                nanos < 999500000L ->
                    android.support.v4.media.session.a_2.g(StringBuilder(), (nanos + 500000) / 1000000, " ms")
                else ->
                    android.support.v4.media.session.a_2.g(StringBuilder(), (nanos + 500000000) / 1000000000, " s ")
            }
            return com.mbridge.msdk.dycreator.baseview.a_2.b(arrayOf<Any?>(text), 1, "%6s", "format(format, *args)")
        }

        /**
         * Needs at least four elements; for [0, 0, 100, 40] the spans are 100 and 40, giving 40.
         */
        @JvmStatic
        fun minDimension(bounds: IntArray) = Math.min(bounds[2] - bounds[0], bounds[3] - bounds[1])

        @JvmStatic
        fun getFunctions(): FirebaseFunctions {
            // The default app's functions component keeps one instance per region, here
            // "us-central1"; without an initialized FirebaseApp this throws.
            return FirebaseFunctions.getInstance()
        }

        @JvmStatic
        suspend fun readInt(store: DataStore<Preferences>, name: String, defaultValue: Int): Int {
            var result = defaultValue
            // A null result or an absent key both fall back to defaultValue.
            val preferences = androidx.activity.s_2.u(store.data) as Preferences?
            if (preferences != null) {
                // A newly built key with the same name matches the stored entry, so building it
                // per call is enough.
                val value = preferences[intPreferencesKey(name)]
                if (value != null) {
                    result = value
                }
            }
            return result
        }

        @JvmStatic
        fun intercepted(continuation: Continuation<*>): Continuation<*> {
            // The library keeps the intercepted continuation, so the lookup runs only once per
            // continuation; without an interceptor the continuation stands for itself.
            return (continuation as Continuation<Any?>).intercepted()
        }

        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun <T> createMutableState(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> {
            // The policy decides whether a write counts as a change and so triggers readers.
            return mutableStateOf(value, policy)
        }

        @JvmStatic
        fun newSingleThreadDispatcher(name: String): ExecutorCoroutineDispatcher {
            // One daemon thread named after name, on a scheduled pool.
            return newSingleThreadContext(name)
        }

        /**
         * Compose keeps its derived-state observer stack module-internal, so it is reached here
         * with the compiler's visibility check suppressed for this function alone.
         */
        @JvmStatic
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        fun observeDerivedStateRecalculations(start: (Any?) -> Unit, done: (Any?) -> Unit, block: () -> Unit) {
            // Compose keeps the observer on its stack only while block runs, and removes it even
            // if block throws.
            androidx.compose.runtime.observeDerivedStateRecalculations(
                object : androidx.compose.runtime.DerivedStateObserver {
                    // Called as the derived state begins recalculating; done below is called when
                    // it finishes.
                    override fun start(derivedState: androidx.compose.runtime.DerivedState<*>) = start.invoke(derivedState)

                    override fun done(derivedState: androidx.compose.runtime.DerivedState<*>) = done.invoke(derivedState)
                },
                block
            )
        }

        @JvmStatic
        fun rememberUpdatedState(value: Any?, composer: Composer): MutableState<Any?> {
            // Every group started here must be closed by a matching endReplaceableGroup() call, or
            // the composer's group structure breaks.
            composer.startReplaceableGroup(-1058319986)
            // The inner group holds the remembered state, so the same instance is found on each
            // recomposition at this call site.
            composer.startReplaceableGroup(-492369756)
            var state = composer.rememberedValue()
            // Composer.Empty marks the first composition here; later passes reuse the stored
            // state.
            if (state === Composer.Empty) {
                state = createMutableState(value, structuralEqualityPolicy())
                composer.updateRememberedValue(state)
            }
            composer.endReplaceableGroup()
            val mutableState = state as MutableState<Any?>
            // Written on every call; with structural equality an equal value does not invalidate
            // readers.
            mutableState.value = value
            composer.endReplaceableGroup()
            return mutableState
        }

        @JvmStatic
        fun createSnapshotFlow(block: () -> Any?) = snapshotFlow(block)

        /** Walks the tree depth-first, reporting each node on entry and on exit. */
        @JvmStatic
        fun traverse(visitor: NodeVisitor, root: Node) {
            // Iterative rather than recursive, so deep trees do not exhaust the call stack; depth
            // is counted from root, which is 0.
            var node: Node? = root
            var depth = 0
            while (node != null) {
                visitor.head(node, depth)
                if (node.childNodeSize() > 0) {
                    node = node.childNode(0)
                    depth++
                    continue
                }
                // Climbs back up, closing each node that has no further sibling, until a sibling
                // is found or the root level is reached. For a root with children A and B the
                // calls run head root, head A, tail A, head B, tail B, tail root.
                while (node!!.nextSibling() == null && depth > 0) {
                    visitor.tail(node!!, depth)
                    node = node!!.parentNode()!!
                    depth--
                }
                visitor.tail(node, depth)
                // Stops at the root so its own siblings are never visited.
                if (node === root) break
                node = node.nextSibling()
            }
        }
    }
}
