/*
 * Top-level helpers shared across the package. They cover showing a layout with a delayed
 * callback, context and preference lookups, binary search over elements with possibly end-relative
 * offsets, keeping a TextRange consistent after a deletion, argument checks, and character case
 * tests. The file also has accessors for an IntArray laid out as records of five ints.
 * setVisibleDelayed and pendingVisibleCallbacks work as a pair: a show stores its runnable per
 * view, so a later hide can cancel it.
 */
package app.insta

import actions.UrlActionHandler
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.view.View
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import java.util.Locale
import java.util.WeakHashMap
import kotlin.coroutines.Continuation

@JvmField
var cachedConfig: UrlActionHandler? = null

/**
 * The view is shown at once and callback runs 3000 ms later. The runnable is not recorded, so
 * setVisibleDelayed(false) cannot cancel it.
 */
fun ConstraintLayout.showDelayed(callback: (() -> Unit)? = null) {
    visibility = View.VISIBLE

    postDelayed({ callback?.invoke() }, 3000L)
}

/**
 * Weak keys let a view that is no longer referenced elsewhere drop its entry. Each view keeps one
 * runnable, so a second show replaces the first, and the first can then no longer be removed
 * through this map.
 */
private val pendingVisibleCallbacks = WeakHashMap<View, Runnable>()

fun ConstraintLayout.setVisibleDelayed(visible: Boolean, callback: (() -> Unit)? = null) {
    if (visible) {
        visibility = View.VISIBLE

        val action = Runnable { callback?.invoke() }
        pendingVisibleCallbacks[this] = action
        postDelayed(action, 3000L)
    } else {
        // Cancels the callback queued by the latest visible=true call, if it is still pending, so
        // it does not fire after the view is hidden.
        removeCallbacks(pendingVisibleCallbacks.remove(this))

        visibility = View.GONE
    }
}

/**
 * Going through applicationContext opens the same "app_default" file whatever kind of Context is
 * the receiver.
 */
fun Context.getDefaultPrefs(): SharedPreferences {
    return applicationContext.getSharedPreferences("app_default", Context.MODE_PRIVATE)
}

/**
 * Unwraps only one ContextWrapper level. An Activity nested deeper, or any non-Activity context,
 * yields false rather than true.
 */
fun Context.isActivityDestroyed(): Boolean {
    val activity = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext as? Activity
        else -> null
    } ?: return false
    return activity.isFinishing || activity.isDestroyed
}

@JvmField
var appContext: Context? = null

/**
 * Passing null as the parent makes a root job that no parent cancellation reaches.
 */
fun newInstance(): CompletableJob {
    return Job(null)
}

/**
 * Both a null and an empty installer name fall back to "UnKnown".
 */
fun getInstallerPackage(context: Context): String {
    return context.packageManager.getInstallerPackageName(context.packageName)
        ?.takeIf { it.isNotEmpty() }
        ?: "UnKnown"
}

/** An element placed at offset a; negative offsets are counted from the end. */
interface OffsetElement {
    val a: Int
}

// Negative offsets are counted from the end (offset + textLength).
fun binarySearchOffset(elements: ArrayList<out OffsetElement>, offset: Int, textLength: Int): Int {
    var left = 0
    var right = elements.size - 1
    while (left <= right) {
        // The unsigned shift halves the sum correctly even if left + right overflows Int.
        val mid = (left + right) ushr 1
        val elementOffset = elements[mid].a
        val current = if (elementOffset < 0) elementOffset + textLength else elementOffset
        when {
            current < offset -> left = mid + 1
            current > offset -> right = mid - 1
            else -> return mid
        }
    }
    return -(left + 1)
}

/**
 * Folds both outcomes into a position. A hit returns its index, and a miss such as -3 becomes
 * insertion point 2.
 */
fun findInsertIndex(elements: ArrayList<out OffsetElement>, offset: Int, textLength: Int): Int {
    val binarySearchResult = binarySearchOffset(elements, offset, textLength)
    return if (binarySearchResult >= 0) {
        binarySearchResult
    } else {
        -(binarySearchResult + 1)
    }
}

/**
 * True only for 1 and 2.
 */
fun isSimpleState(v: Int): Boolean {
    return v == 1 || v == 2
}

/**
 * The semantics receiver reaches properties typed only as Any?.
 */
fun androidx.compose.ui.Modifier.withSemantics(mergeDescendants: Boolean, properties: (Any?) -> Unit): androidx.compose.ui.Modifier {
    return semantics(mergeDescendants) { properties(this) }
}

// Moves the packed range [target] so that it stays consistent after [deleted] has been removed.
fun adjustRangeAfterDelete(target: TextRange, deleted: TextRange): TextRange {
    var start = target.min
    var end = target.max
    if (deleted.min < target.max && target.min < deleted.max) {
        if (deleted.min <= target.min && target.max <= deleted.max) {
            start = deleted.min
            end = start
        } else if (target.min <= deleted.min && deleted.max <= target.max) {
            end -= deleted.max - deleted.min
        } else {
            // Partial overlap. If the deletion starts after the target start, end is clipped:
            // [3,8) minus [5,10) gives [3,5). Otherwise the target's surviving tail moves left:
            // [6,12) minus [4,8) gives [4,8).
            val deletedStart = deleted.min
            if (start >= deleted.max || deletedStart > start) {
                end = deleted.min
            } else {
                start = deleted.min
                end -= deleted.max - deleted.min
            }
        }
    } else if (end > deleted.min) {
        start -= deleted.max - deleted.min
        end -= deleted.max - deleted.min
    }
    return TextRange(start, end)
}

fun checkNonNegative(count: Int, name: String) {
    // require throws IllegalArgumentException whose message names the argument and its value.
    require(count >= 0) { "$name cannot be negative but was: $count" }
}

fun checkEntryNotNull(key: Any?, value: Any?) {
    // The key is checked first, so an entry with both null reports the null key.
    if (key == null) {
        throw NullPointerException("null key in entry: null=$value")
    }
    if (value == null) {
        throw NullPointerException("null value in entry: $key=null")
    }
}

fun charEqualsIgnoreCase(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
    if (char1 == char2) return true
    if (!ignoreCase) return false

    val u1 = char1.uppercaseChar()
    val u2 = char2.uppercaseChar()
    // Comparing the lowercased uppercase forms also matches characters whose uppercase forms
    // differ but fold to the same lowercase.
    return u1 == u2 || u1.lowercaseChar() == u2.lowercaseChar()
}

fun titlecaseWithLocale(c: Char, locale: Locale): String {
    // When the locale's uppercase expands to several chars, only the first stays capital: 'ß'
    // gives "SS", which becomes "Ss". One code point is exempt and keeps its full uppercase.
    val localizedUpper = c.toString().uppercase(locale)
    if (localizedUpper.length > 1) {
        if (c != '\u0149') {
            return localizedUpper[0] + localizedUpper.substring(1).lowercase(Locale.ROOT)
        }
        return localizedUpper
    }
    // A locale-specific single-char result wins, as with the Turkish locale mapping 'i' to 'İ'.
    // Otherwise toTitleCase applies, and it differs from uppercase for digraph letters.
    if (localizedUpper != c.toString().uppercase(Locale.ROOT)) {
        return localizedUpper
    }
    return Character.toTitleCase(c).toString()
}

fun isWhitespaceChar(c: Char): Boolean {
    // isSpaceChar adds no-break spaces, which isWhitespace excludes.
    return Character.isWhitespace(c) || Character.isSpaceChar(c)
}

fun intEquals(a: Int, b: Int): Boolean {
    return a == b
}

fun checkRadix(radix: Int) {
    // Accepts 2 through 36 inclusive and otherwise throws IllegalArgumentException.
    require(radix in MIN_RADIX..MAX_RADIX) {
        "radix $radix was not in valid range $MIN_RADIX..$MAX_RADIX"
    }
}

fun Any?.appendObjectSummary(sb: StringBuilder) {
    if (this == null) {
        sb.append("null")
    } else {
        // Anonymous classes have an empty simpleName. For them, the part of the full class name
        // after the last dot is used instead.
        val name = this.javaClass.simpleName.takeIf { it.isNotEmpty() }
            ?: this.javaClass.name.let { n ->
                val lastIndex = n.lastIndexOf('.')
                if (lastIndex > 0) n.substring(lastIndex + 1) else n
            }

        // Appends the name, '{', and the identity hash in hex. A null receiver appends "null".
        sb.append(name).append('{')
            .append(Integer.toHexString(System.identityHashCode(this)))
    }
}

internal const val MIN_RADIX = 2

internal const val MAX_RADIX = 36

/**
 * For 0..7 this equals the number of set bits, since 7 has three. Any other value, including a
 * negative one, also gives 3.
 */
fun Int.toBucket(): Int {
    return when (this) {
        0 -> 0
        1, 2, 4 -> 1
        3, 5, 6 -> 2
        else -> 3
    }
}

/**
 * Each record spans five ints starting at i*5, and word 3 is read here.
 */
fun getSlotField(i2: Int, array: IntArray): Int {
    return array[(i2 * 5) + 3]
}

fun getSlotAux(i: Int, iArr: IntArray): Int {
    return iArr[(i * 5) + 2]
}

fun getSlotIndex(i2: Int, array: IntArray): Int {
    // Word 1 keeps a value in its low 26 bits, since 67108863 is 2^26-1, and flags above them.
    return array[(i2 * 5) + 1]  and 67108863
}

/**
 * Tests bit 26 of word 1, just above the 26-bit value.
 */
fun isFlag26Set(index: Int, array: IntArray): Boolean {
    return (array[(index * 5) + 1] and 67108864) != 0
}

fun isFlag28Set(index: Int, array: IntArray): Boolean {
    return (array[(index * 5) + 1] and 268435456) != 0
}

fun isFlag29Set(index: Int, array: IntArray): Boolean {
    return (array[(index * 5) + 1] and 536870912) != 0
}

fun isFlag30Set(index: Int, array: IntArray): Boolean {
    return (array[(index * 5) + 1] and 1073741824) != 0
}

fun setSlotField(i2: Int, v: Int, array: IntArray) {
    // check throws IllegalStateException on a negative value.
    check(v >= 0)
    array[(i2 * 5) + 3] = v
}

fun setSlotIndex(i2: Int, i3: Int, iArr: IntArray) {
    // The bound is strict, so the largest storable value is 67108862. The AND with the inverse
    // mask keeps the flag bits while the low 26 bits are replaced.
    check(i3 >= 0 && i3 < 67108863)

    val slot = (i2 * 5) + 1
    iArr[slot] = (iArr[slot] and -67108864) or i3
}

fun getSlotEnd(i: Int, iArr: IntArray): Int {
    // shr 28 keeps bits 28..31. With bit 31 clear this counts the set flags among bits 28..30:
    // flags 28 and 30 give 5, bucket 2, so the result is word 4 + 2.
    return iArr[(i * 5) + 4] + (iArr[(i * 5) + 1] shr 28).toBucket()
}
