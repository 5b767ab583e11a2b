/*
 * Gathers static helpers used by rendering and loading code, plus one instance that implements
 * several callback interfaces. The instance side sends dex installs to ClassLoaderUtils and native
 * library installs to the companion's installNativeLibraryDirectories, and builds a fresh
 * ConcurrentHashMap on each construct call. The companion does several jobs. It registers native
 * library folders on a class loader's path list by reflection and closes resources while keeping
 * the original failure. It also escapes bytes as octal, slices text-field selections, computes
 * HMAC and SHA-256 values, binary-searches a segment directory and formats identity strings.
 */
package app.render

import android.view.View

import callbacks.Callback

import com.bumptech.glide.manager.i_2
import com.google.android.play.core.assetpacks.k2_2
import com.google.android.play.core.internal.bp_2
import com.google.gson.internal.ObjectConstructor
import com.google.protobuf.ByteString

import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope as LayoutScope
import androidx.compose.ui.unit.Dp

import androidx.compose.ui.text.input.TextFieldValue

import selnevia.instagram.video.downloader.photo.ig.R

import loader.DefaultPathElementFactory

import androidx.savedstate.SavedStateRegistryOwner

import splitcompat.FieldAccessor
import splitcompat.LoaderInstaller
import splitcompat.PathElementFactory
import splitcompat.ReflectionUtils
import splitcompat.ThrowableUtils

import splitinstall.SplitInstaller

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import androidx.compose.ui.text.AnnotatedString

import util.ClassLoaderUtils
import util.SegmentedBytes

class AppUtils() : i_2, LoaderInstaller, ObjectConstructor<Any>, Callback {

    /**
     * The Int argument is ignored, so this builds the same object as the no-arg constructor.
     */
    constructor(i: Int) : this()

    /**
     * Does nothing when called.
     */
    override fun a() {}

    override fun installDex(loader: ClassLoader, dexDir: File, apk: File, verify: Boolean): Boolean {
        // Passes every dex install to ClassLoaderUtils with a ZipPathFactory and the "zip" label,
        // and returns its result unchanged.
        return ClassLoaderUtils.installDexes(loader, dexDir, apk, verify, ZipPathFactory(0), "zip", k2_2())
    }

    override fun construct(): Any {
        // Returns a new, empty map on every call, so callers never share state through it.
        return ConcurrentHashMap<Any, Any>()
    }

    override fun installNativeLibraries(loader: ClassLoader, files: HashSet<File>) {
        // Uses a DefaultPathElementFactory to turn the folders into path elements.
        installNativeLibraryDirectories(loader, files, DefaultPathElementFactory())
    }

    companion object {

        @JvmStatic
        fun installNativeLibraryDirectories(
            loader: ClassLoader,
            files: HashSet<File>,
            factory: PathElementFactory
        ) {
            // Empty input returns before any reflection on the class loader.
            if (files.isEmpty()) {
                return
            }
            val directories = HashSet<File?>()
            val iterator = files.iterator()
            while (iterator.hasNext()) {
                // Only parent folders are kept, so several libraries in one folder become one
                // entry; for example, a/x.so and a/y.so yield just a.
                directories.add(iterator.next().parentFile)
            }
            val pathList = ClassLoaderUtils.getPathList(loader)
            val directoriesField = FieldAccessor(
                pathList,
                ReflectionUtils.findField(pathList, "nativeLibraryDirectories"),
                List::class.java
            )
            // Reads, merges and writes the folder list under the SplitInstaller class lock, so
            // installs that lock on that class see and extend one list.
            synchronized(SplitInstaller::class.java) {
                val list = ArrayList<File?>(directoriesField.get() as Collection<File?>)
                // After this step, directories holds only folders that were not already
                // registered. Those folders are appended, and they are the only ones turned into
                // path elements below.
                directories.removeAll(list)
                list.addAll(directories)
                directoriesField.set(list)
            }
            val errors = ArrayList<IOException>()
            // Collects IOExceptions into errors instead of throwing. One or more errors stop the
            // install before the element array is written.
            val elements = factory.makePathElements(pathList, ArrayList<File?>(directories), errors)
            if (errors.isNotEmpty()) {
                // Each collected error is attached as suppressed to one bp_2, which is then
                // thrown.
                val exception = bp_2("Error in makePathElements")
                val size = errors.size
                for (i in 0 until size) {
                    ThrowableUtils.addSuppressed(exception, errors[i])
                }
                throw exception
            }
            synchronized(SplitInstaller::class.java) {
                // Hands the new elements to the nativeLibraryPathElements array field through
                // setList, under the same shared lock.
                ReflectionUtils.arrayField(Any::class.java, pathList, "nativeLibraryPathElements")
                    .setList(Arrays.asList(*elements))
            }
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            // A null closeable does nothing. Without a cause, a failure from close propagates.
            // With a cause, that failure is added to the cause as suppressed and not rethrown, so
            // the original failure stays primary.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun intEquals(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            // The builder is sized for the unescaped length, and escapes only make the text
            // longer.
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                // toInt sign-extends the byte, so bytes 0x80 to 0xFF arrive as negative numbers
                // and take the octal branch below.
                when (val byte = input.byteAt(i).toInt()) {
                    '\\'.code -> builder.append("\\\\")
                    '\''.code -> builder.append("\\'")
                    '"'.code -> builder.append("\\\"")
                    '\n'.code -> builder.append("\\n")
                    '\u0007'.code -> builder.append("\\a")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    9 -> builder.append("\\t")
                    11 -> builder.append("\\v")
                    8 -> builder.append("\\b")
                    else ->
                        if (byte < 32 || byte > 126) {
                            // Writes three octal digits taken from bits 7-6, 5-3 and 2-0. For
                            // example, 0xFF (seen as -1) gives \377, and 0x01 gives \001.
                            builder.append('\\')
                            builder.append(('0'.code + (0b11 and (byte ushr 6))).toChar())
                            builder.append(('0'.code + (0b111 and (byte ushr 3))).toChar())
                            builder.append(('0'.code + (0b111 and byte)).toChar())
                        } else {
                            // Printable ASCII from 32 to 126, other than the quote and backslash
                            // cases above, is copied as is.
                            builder.append(byte.toChar())
                        }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun getSelectedText(value: TextFieldValue): AnnotatedString {
            // min and max put the selection ends in order, so a backwards selection still slices
            // forward. A collapsed cursor gives an empty string.
            return value.annotatedString.subSequence(
                value.selection.min,
                value.selection.max
            )
        }

        @JvmStatic
        fun getTextAfter(value: TextFieldValue, maxLength: Int): AnnotatedString {
            val end = value.selection.max
            // The end is clamped to the text length; for example, length 10, selection max 8 and
            // maxLength 5 slice 8 to 10.
            val end2 = (value.selection.max + maxLength).coerceAtMost(value.annotatedString.text.length)
            return value.annotatedString.subSequence(end, end2)
        }

        @JvmStatic
        fun getTextBefore(value: TextFieldValue, maxLength: Int): AnnotatedString {
            // The start is clamped at 0; for example, selection min 3 and maxLength 5 slice 0 to
            // 3.
            val start = (value.selection.min - maxLength).coerceAtLeast(0)
            val end = value.selection.min
            return value.annotatedString.subSequence(start, end)
        }

        @JvmStatic
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
        fun hmac(input: String, algorithm: String, key: ByteArray): ByteArray {
            // One algorithm name picks the Mac and labels the key. An unknown name throws
            // NoSuchAlgorithmException, and an unusable key throws InvalidKeyException.
            val instance = Mac.getInstance(algorithm)
            instance.init(SecretKeySpec(key, algorithm))
            // The input is encoded with Kotlin's default UTF-8 before it is hashed.
            return instance.doFinal(input.toByteArray())
        }

        // Flag bit 2 drops the margin; the gone margin is always 0.
        @JvmStatic
        fun linkToDefault(
            anchorable: HorizontalAnchorable,
            anchor: LayoutScope.HorizontalAnchor,
            margin: Float,
            mask: Int
        ) {
            anchorable.linkTo(
                anchor,
                Dp(if ((mask and 2) != 0) 0f else margin),
                Dp(if ((mask and 4) != 0) 0f else 0.0f)
            )
        }

        // Index of the segment that holds the given byte position
        @JvmStatic
        fun findLineIndex(bytes: SegmentedBytes, pos: Int): Int {
            // Searches for pos + 1 over the first segments.size directory entries. An exact hit
            // returns its index; otherwise start ends at the first entry greater than the key. For
            // example, with directory 4, 10, 15, pos 3 matches 4 and returns 0, while pos 4
            // searches for 5 and returns 1.
            val key = pos + 1
            val directory = bytes.directory
            var start = 0
            var end = bytes.segments.size - 1
            while (start <= end) {
                // ushr keeps the midpoint non-negative even if start + end overflows Int.
                val pivot = (start + end) ushr 1
                val value = directory[pivot]
                if (value < key) {
                    start = pivot + 1
                } else if (value > key) {
                    end = pivot - 1
                } else {
                    return pivot
                }
            }
            return start
        }

        @JvmStatic
        fun setSavedStateRegistryOwner(view: View, owner: SavedStateRegistryOwner?) {
            // Stores the owner as a view tag under R.id.view_tree_saved_state_registry_owner, so
            // passing null replaces any earlier owner with null.
            view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun sha256Hex(s: String): String {
            val instance = MessageDigest.getInstance("SHA-256")
            // The input is UTF-8 encoded, and the 32-byte digest becomes 64 lowercase hex
            // characters.
            val digest = instance.digest(s.toByteArray())
            var result = ""
            for (b in digest) {
                // %02x treats negative bytes as unsigned, so -1 prints as ff.
                result += String.format("%02x", b)
            }
            return result
        }

        @JvmStatic
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
        fun hmacSha256(s: String, key: ByteArray): ByteArray {
            // Works like hmac with the algorithm fixed to HmacSHA256, which gives a 32-byte
            // result.
            return hmac(s, "HmacSHA256", key)
        }

        @JvmStatic
        fun toIdentityString(obj: Any): String {
            // Anonymous classes have no simple name, so their full binary name is used instead.
            val name = if (obj::class.java.isAnonymousClass) {
                obj::class.java.name
            } else {
                obj::class.java.simpleName
            }
            // The identity hash is written in hex and left-padded to 7 digits, and longer values
            // are not cut. For example, 0x1a2b on a SolidColor gives SolidColor@0001a2b.
            val id = Integer.toHexString(System.identityHashCode(obj)).padStart(7, '0')
            return "$name@$id"
        }
    }
}
