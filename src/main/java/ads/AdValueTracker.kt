/*
 * Keeps a running sum per ad and per day in the "ad_value_2022" preferences file and returns it
 * once it passes threshold, storing zero in its place. Because the date is part of the key, each
 * day starts from zero. Every write is committed synchronously.
 */
package ads

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.edit
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AdValueTracker {

    @JvmField
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    /**
     * Comparison is strict: with 0.1, a stored 0.06 plus 0.05 gives 0.11, which is returned while
     * 0 is stored.
     */
    var threshold = 0.1f

    /**
     * Adds [value] to the day's total for [adId]. Once the total exceeds [threshold] it is
     * reset and returned; otherwise `null` is returned.
     */
    @SuppressLint("ApplySharedPref")
    @JvmStatic
    fun accumulate(context: Context?, adId: String, value: Float): Float? {
        // Without a context the value is dropped, not recorded.
        if (context == null) return null
        val sp = context.getSharedPreferences("ad_value_2022", Context.MODE_PRIVATE)

        val time = dateFormat.format(Date())
        val key = "ad_time_record_" + time + "_" + adId

        val currentValue = if (sp.contains(key)) sp.getFloat(key, .0f) else .0f
        val newValue = currentValue + value

        return if (newValue > threshold) {
            sp.edit(commit = true) {
                putFloat(key, .0f)
            }
            newValue
        } else {
            sp.edit(commit = true) {
                putFloat(key, newValue)
            }
            null
        }
    }
}
