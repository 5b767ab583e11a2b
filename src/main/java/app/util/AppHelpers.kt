/*
 * A grab-bag of static helpers in the companion object, plus three interface methods on the class.
 * The helpers build Bundles from typed pairs, send content URIs through a share intent, turn paths
 * into content URIs, read bounded system properties, do step arithmetic, pack floats into longs,
 * and adapt text and Compose modifiers. packDouble and packInt both go through packFloatBits, and
 * isUnspecified reads the bits that packing leaves set. The only shared mutable state is
 * lastShareMillis, which share uses for throttling, and the FileCountCache fields, which
 * hasSafeFileCount reads and writes while holding that cache's lock.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.view.inputmethod.ExtractedText
import android.webkit.URLUtil
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent as keyEventModifier
import androidx.core.content.FileProvider
import app.picker.PickerCallback
import app.picker.PickerOptions
import app.sizing.Dimension
import app.sizing.Size2
import kotlinx.coroutines.channels.ReceiveChannel
import androidx.compose.runtime.collection.MutableVector
import com.android.billingclient.api.BillingResult
import com.google.gson.internal.ObjectConstructor
import com.vungle.warren.AdConfig
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.OverscrollEffect
import geometry.CornerRadii
import geometry.RoundedRect
import java.io.File
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.pow
import layout.TreeNode
import media.frame.DeleteConfirmAction
import media.frame.FileCountCache
import splitcompat.DexVerifier
import splitcompat.ReflectionUtils
import text.TextRange
import textinput.RestartSnackbarCallback
import kotlin.Pair
import androidx.compose.ui.Modifier as ModifierChain

class AppHelpers : DexVerifier, ObjectConstructor<Any>, DeleteConfirmAction {
    companion object {
        /**
         * Time of the last share attempt that got past the throttle, in wall-clock milliseconds.
         * Only share reads or writes it, and access is not synchronized.
         */
        var lastShareMillis: Long = 0L

        fun mapInto(
            source: TreeNode,
            target: MutableVector<Any?>,
            transform: Function1<TreeNode, Any?>
        ) {
            // Writes transform(child) into target slot by slot, overwriting existing entries and
            // appending past the end. Entries beyond the source's child count are then trimmed, so
            // target ends up the same length, e.g. 5 old entries and 3 children leave 3.
            val sourceItems = source.childVector()
            val count = sourceItems.size
            var i = 0
            if (count > 0) {
                do {
                    val item = sourceItems[i]
                    if (target.size <= i) {
                        target.add(transform(item))
                    } else {
                        target[i] = transform(item)
                    }
                    i++
                } while (i < count)
            }
            // Removes stale trailing entries left over from a longer earlier mapping. The range is
            // empty when the sizes already match.
            target.removeRange(source.childList().size, target.size)
        }

        public fun createAdConfig(bundle: Bundle?, muted: Boolean): AdConfig =
            AdConfig().apply {
                // The muted argument is the fallback; a bundle's "startMuted" value overrides it.
                setMuted(muted)
                if (bundle != null) {
                    setMuted(bundle.getBoolean("startMuted", muted))
                    setOrdinal(bundle.getInt("ordinalViewCount", 0))
                    // Missing keys fall back to ordinal 0 and orientation 2.
                    setAdOrientation(bundle.getInt("adOrientation", 2))
                }
            }

        public fun buildAudioChunks(
            bs: ByteArray
        ): ArrayList<Any> {
            // Little-endian sample count at bytes 10-11, converted to nanoseconds at 48 kHz.
            val st = ((bs[11].toInt() and 255) shl 8 or (bs[10].toInt() and 255)) * 1000000000L / 48000L
            // Returns three entries: the input bytes unchanged, the computed time as an 8-byte
            // native-order long, and a fixed 8-byte long. The input needs at least 12 bytes.
            // Example: bytes 10 and 11 of 0x80 and 0x01 give 384 samples, so 384·1e9/48000 =
            // 8,000,000 ns.
            return arrayListOf(
                bs,
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(st)
                    .array(),
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(
                    80000000L
                ).array()
            )
        }

        @JvmStatic
        fun toBundle(vararg pairs: Pair<*, *>): Bundle {
            // Every key must be a String, or the cast throws ClassCastException. A null value is
            // stored as a null String.
            val result = Bundle(pairs.size)
            for (pair in pairs) {
                val key = pair.first as String
                val value = pair.second
                // Branch order matters. Bundle is tested before Parcelable, and CharSequence comes
                // before Parcelable. Arrays are handled before the Serializable branch, so typed
                // array setters win over putSerializable.
                when (value) {
                    null -> result.putString(key, null)
                    is Boolean -> result.putBoolean(key, value)
                    is Byte -> result.putByte(key, value)
                    is Char -> result.putChar(key, value)
                    is Double -> result.putDouble(key, value)
                    is Float -> result.putFloat(key, value)
                    is Int -> result.putInt(key, value)
                    is Long -> result.putLong(key, value)
                    is Short -> result.putShort(key, value)
                    is Bundle -> result.putBundle(key, value)
                    is CharSequence -> result.putCharSequence(key, value)
                    is Parcelable -> result.putParcelable(key, value)
                    is BooleanArray -> result.putBooleanArray(key, value)
                    is ByteArray -> result.putByteArray(key, value)
                    is CharArray -> result.putCharArray(key, value)
                    is DoubleArray -> result.putDoubleArray(key, value)
                    is FloatArray -> result.putFloatArray(key, value)
                    is IntArray -> result.putIntArray(key, value)
                    is LongArray -> result.putLongArray(key, value)
                    is ShortArray -> result.putShortArray(key, value)
                    is Array<*> -> {
                        // The array's runtime component type chooses the setter. String is tested
                        // before CharSequence so String[] goes to putStringArray. Any other
                        // Serializable component type stores the whole array as one Serializable.
                        val componentType = value.javaClass.componentType
                        if (Parcelable::class.java.isAssignableFrom(componentType)) {
                            result.putParcelableArray(key, value as Array<Parcelable>)
                        } else if (String::class.java.isAssignableFrom(componentType)) {
                            result.putStringArray(key, value as Array<String>)
                        } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                            result.putCharSequenceArray(key, value as Array<CharSequence>)
                        } else if (Serializable::class.java.isAssignableFrom(componentType)) {
                            result.putSerializable(key, value as Serializable)
                        } else {
                            val canonicalName = componentType.canonicalName
                            // Arrays whose component type is none of these are rejected with the
                            // component's canonical name in the message.
                            throw IllegalArgumentException("Illegal value array type $canonicalName for key \"$key\"")
                        }
                    }
                    is Serializable -> result.putSerializable(key, value)
                    is IBinder -> result.putBinder(key, value)
                    is Size -> result.putSize(key, value)
                    is SizeF -> result.putSizeF(key, value)
                    else -> throw IllegalArgumentException("Illegal value type ${value.javaClass.canonicalName} for key \"$key\"")
                }
            }
            // Keys repeated in pairs keep the last value, because each put replaces the earlier
            // one.
            return result
        }

        fun cancelChannel(channel: ReceiveChannel<*>, cause: Throwable?) {
            // A null cause cancels with null. A CancellationException is passed through as-is. Any
            // other throwable is wrapped in a new CancellationException and kept as its cause.
            channel.cancel(cause?.let {
                it as? CancellationException
                    ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
            })
        }

        /**
         * Produces "code-NAME-debugMessage", e.g. "7-ITEM_ALREADY_OWNED-msg". Unlisted codes
         * repeat the number, so code 12 gives "12-12-msg".
         */
        fun BillingResult.billingResultToString(): String = "$responseCode-${when (responseCode) {
            -3 -> "SERVICE_TIMEOUT"
            -2 -> "FEATURE_NOT_SUPPORTED"
            -1 -> "SERVICE_DISCONNECTED"
            0 -> "OK"
            1 -> "USER_CANCELED"
            2 -> "SERVICE_UNAVAILABLE"
            3 -> "BILLING_UNAVAILABLE"
            4 -> "ITEM_UNAVAILABLE"
            5 -> "DEVELOPER_ERROR"
            6 -> "ERROR"
            7 -> "ITEM_ALREADY_OWNED"
            8 -> "ITEM_NOT_OWNED"
            else -> responseCode.toString()
        }}-$debugMessage"

        // Returns the last value reachable from v1 in steps of s that does not pass v2.
        fun adjustToStep(
            v1: Int,
            v2: Int,
            s: Int
        ): Int = when {
            // Positive step: v2 is pulled down to the nearest value congruent to v1 mod s.
            // Example: v1=2, v2=10, s=3 gives (1-2).mod(3)=2, so 10-2=8, matching the sequence 2,
            // 5, 8.
            s > 0 -> when {
                v1 < v2 -> v2 - (v2.mod(s) - v1.mod(s)).mod(s)
                else -> v2
            }
            // Negative step mirrors this upward. Example: v1=10, v2=2, s=-3 gives (1-2).mod(3)=2,
            // so 2+2=4, matching 10, 7, 4. When v1 is already past v2, v2 is returned unchanged.
            s < 0 -> when {
                v1 > v2 -> v2 + (v1.mod(-s) - v2.mod(-s)).mod(
                    -s
                )
                else -> v2
            }
            else -> {
                throw IllegalArgumentException("Step is zero.")
            }
        }

        /**
         * The Double is narrowed to Float first, so precision beyond float is lost. Bit 32 is set
         * in the result, so isUnspecified returns false for it.
         */
        public fun packDouble(v: Double): Long =
            packFloatBits(4294967296L, v.toFloat())

        /**
         * Large Ints lose precision when converted to Float, e.g. 16,777,217 becomes 16,777,216.
         */
        public fun packInt(v: Int): Long =
            packFloatBits(4294967296L, v.toFloat())

        @JvmStatic
        fun getFileUri(
            context: Context,
            localPath: String?
        ): Uri? {
            // A null or empty path yields null.
            var defvalPath = localPath
            var result: Uri? = null
            if (defvalPath != null) {
                if (defvalPath.length != 0) {
                    // Content URLs are returned parsed as they are. File URLs are reduced to their
                    // path. Anything else is treated as a plain filesystem path.
                    if (URLUtil.isContentUrl(defvalPath)) {
                        return Uri.parse(defvalPath)
                    }
                    if (URLUtil.isFileUrl(defvalPath)) {
                        defvalPath = Uri.parse(defvalPath).path
                    }
                    if (defvalPath != null) {
                        if (defvalPath.length != 0) {
                            try {
                                // Any exception from FileProvider, such as a path outside its
                                // configured roots, is swallowed, and null is returned.
                                result = FileProvider.getUriForFile(
                                    context,
                                    "selnevia.instagram.video.downloader.photo.ig.fileProvider",
                                    File(defvalPath)
                                )
                            } catch (ignored: Exception) {
                                // Ignored
                            }
                        }
                    }
                }
            }
            return result
        }

        /**
         * True only when both radii of every corner equal the top-left x radius, i.e. all eight
         * values match.
         */
        fun hasUniformCorners(corners: RoundedRect): Boolean =
            CornerRadii.x(corners.topLeftRadius) == CornerRadii.y(corners.topLeftRadius) && CornerRadii.x(
                corners.topLeftRadius
            ) == CornerRadii.x(
                corners.topRightRadius
            ) && CornerRadii.x(corners.topLeftRadius) == CornerRadii.y(
                corners.topRightRadius
            ) && CornerRadii.x(
                corners.topLeftRadius
            ) == CornerRadii.x(
                corners.bottomRightRadius
            ) && CornerRadii.x(corners.topLeftRadius) == CornerRadii.y(
                corners.bottomRightRadius
            ) && CornerRadii.x(
                corners.topLeftRadius
            ) == CornerRadii.x(
                corners.bottomLeftRadius
            ) && CornerRadii.x(corners.topLeftRadius) == CornerRadii.y(corners.bottomLeftRadius)

        /**
         * True when bits 32 to 39 are all zero. Values built by packFloatBits with bit 32 set
         * never count as unspecified.
         */
        public fun isUnspecified(packedValue: Long): Boolean =
            (packedValue and 0xff00000000L) == 0L

        /**
         * Appends the key handler after the existing chain, so modifiers already in the chain come
         * first.
         */
        fun ModifierChain.onKeyEvent(
            onKeyEvent: (KeyEvent) -> Boolean
        ): ModifierChain =
            this.then(
                ModifierChain.keyEventModifier(onKeyEvent)
            )

        @OptIn(ExperimentalFoundationApi::class)
        fun ModifierChain.overscrollModifier(
            overscrollEffect: OverscrollEffect
        ): ModifierChain = this.then(overscrollEffect.effectModifier)

        // Keeps the type bits of a and puts the float's raw bits in the low 32 bits.
        fun packFloatBits(
            a: Long,
            v: Float
        ): Long =
            a or (v.toBits().toLong() and 0xffffffffL)

        @JvmStatic
        fun share(
            context: Context,
            shareRequest: PickerOptions,
            callback: PickerCallback?
        ) {
            // The throttle window is one second, and it is claimed before any validation. A call
            // rejected later for having no URIs still blocks calls in the next second.
            val now = System.currentTimeMillis()
            if (now - lastShareMillis < 1000)
                return
            lastShareMillis = now

            try {
                val uris = shareRequest.selectedUris
                if (uris.isNullOrEmpty()) {
                    callback?.onError(Exception("No valid file to share."))
                    return
                }

                val shareIntent = Intent()
                shareIntent.type = shareRequest.mimeType
                val title: String? = shareRequest.title
                // A non-empty title is set as the intent's target package, which limits the intent
                // to that package.
                title?.takeIf { it.isNotEmpty() }
                    ?.let { shareIntent.setPackage(title) }

                // Sends only the first URI with ACTION_SEND when there is just one, or when
                // multiple is false, even if more URIs were selected.
                if (uris.size == 1 || !shareRequest.multiple) {
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        uris[0]
                    )
                } else {
                    shareIntent.action = Intent.ACTION_SEND_MULTIPLE
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                }

                if (Build.VERSION.SDK_INT >= 24) {
                    // On API 24 and above, read permission for the URIs is granted to the
                    // receiving activity.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                // enabled wraps the intent in a chooser titled "Share". Otherwise the intent is
                // started directly.
                if (shareRequest.enabled) {
                    context.startActivity(Intent.createChooser(shareIntent, "Share"))
                } else {
                    context.startActivity(shareIntent)
                }

                // onSuccess only means startActivity returned. Exceptions from it, such as no
                // matching activity, go to onError.
                callback?.onSuccess()
            } catch (e: Exception) {
                callback?.onError(e)
            }
        }

        public fun getLongProperty(
            name: String,
            defaultValue: Long,
            min: Long,
            max: Long
        ): Long {
            var result = defaultValue
            var str: String? = null
            try {
                // A SecurityException is treated the same as an unset property, and the default is
                // used.
                str = System.getProperty(name)
            } catch (ignored: SecurityException) {
            }
            if (str != null) {
                val valLong = str.toLongOrNull()
                // An unparsable value, or a value outside min..max, throws IllegalStateException
                // through error(). The default itself is never range-checked.
                result = valLong
                    ?: error("System property '$name' has unrecognized value '$str'")
                if (min <= result && result <= max) {
                    // OK
                } else {
                    error("System property '$name' should be in range $min..$max, but is '$result'")
                }
            }
            return result
        }

        public fun getIntProperty(
            name: String,
            defaultValue: Int,
            min: Int = 1,
            max: Int = Int.MAX_VALUE
        ): Int = getLongProperty(
            name,
            defaultValue.toLong(),
            min.toLong(),
            max.toLong()
        ).toInt()

        public fun RestartSnackbarCallback.toExtractedText(): ExtractedText =
            ExtractedText().apply {
                // Reports the whole text as replaced, so partialStartOffset is -1 and the end
                // offset is the full length.
                text = annotatedText.text
                startOffset = 0
                partialEndOffset = text.length
                partialStartOffset = -1
                // Taking min and max normalizes a reversed selection, so start ≤ end.
                selectionStart = TextRange.minIndex(selection)
                selectionEnd = TextRange.maxIndex(selection)
                // FLAG_SINGLE_LINE is set only when the text has no newline.
                flags =
                    if (!annotatedText.text.contains('\n')
                    ) ExtractedText.FLAG_SINGLE_LINE else 0
            }

        fun formatFloat(value: Float): String {
            // decimal is always 1, so the result always has one decimal place.
            val decimal = max(1, 0)
            val multiplier = 10.0.pow(decimal).toFloat()
            val scaled = value * multiplier
            val truncated = scaled.toInt()
            // Rounds half up on the scaled value. Example: 2.46 → 24.6 → 24 plus carry → 2.5.
            // Because toInt truncates toward zero, -2.46 → -24.6 → -24 → -2.4.
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / multiplier
            return if (decimal > 0) rounded.toString() else rounded.toInt().toString()
        }

        val Class<*>.boxed: Class<*>
            get() = when (this) {
                Int::class.javaPrimitiveType -> Int::class.javaObjectType
                Float::class.javaPrimitiveType -> Float::class.javaObjectType
                Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
                Double::class.javaPrimitiveType -> Double::class.javaObjectType
                Long::class.javaPrimitiveType -> Long::class.javaObjectType
                Char::class.javaPrimitiveType -> Char::class.javaObjectType
                Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
                Short::class.javaPrimitiveType -> Short::class.javaObjectType
                Void.TYPE -> Void::class.java
                else -> this
            }
    }

    // Recounts the directory's files at most every 30 calls or every 30 seconds.
    override fun hasSafeFileCount(): Boolean {
        // The lock serializes access to the shared counter, the timestamp and the cached answer.
        synchronized(FileCountCache.lock) {
            // The comparison uses callCount before it is incremented, so the recount runs on the
            // 31st call since the last reset, or once 30 s of uptime have passed.
            if (FileCountCache.callCount++ >= 30 || SystemClock.uptimeMillis() > FileCountCache.lastCheckMillis + 30000) {
                FileCountCache.callCount = 0
                FileCountCache.lastCheckMillis = SystemClock.uptimeMillis()
                // A directory that cannot be listed counts as zero files, so it reports capacity.
                // The limit is fewer than 800 entries.
                FileCountCache.hasCapacity = (FileCountCache.directory.list()
                    ?: emptyArray<String>()).size < 800
            }
            // Between recounts, the cached answer is returned without touching the filesystem.
            return FileCountCache.hasCapacity
        }
    }

    override fun checkDexFile(
        dex: Any?,
        sourceFile: File?,
        destFile: File?
    ): Boolean = try {
        // Returns true when DexFile reports that no optimisation is needed for the source path. A
        // null sourceFile throws NullPointerException, because only ClassNotFoundException is
        // caught here.
        !(ReflectionUtils.invokeStatic(
            Class.forName("dalvik.system.DexFile"), "isDexOptNeeded",
            sourceFile!!.path
        ) as Boolean)
    } catch (e: ClassNotFoundException) {
        Log.e("SplitCompat", "Unexpected missing dalvik.system.DexFile.")
        // Without DexFile, the check logs and reports false.
        false
    }

    override fun construct(): Any {
        // Each call returns a fresh, empty, mutable list.
        return ArrayList<Any?>()
    }

    override fun isSmallEnough(size: Size2): Boolean {
        val width = size.width
        val isSmallWidth = width is Dimension.Px && width.px <= 100

        val height = size.height
        val isSmallHeight = height is Dimension.Px && height.px <= 100

        // Returns true only when neither dimension is a pixel value of at most 100. Non-pixel
        // dimensions never count as small, e.g. width 50 px gives false, and width 200 px with
        // height 300 px gives true.
        return !isSmallWidth && !isSmallHeight
    }
}
