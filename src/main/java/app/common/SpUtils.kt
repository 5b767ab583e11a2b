/*
 * Wraps one private SharedPreferences file, common_sp, with typed getters and putters. The methods
 * named with 2 or OrDefault, along with getIntValue, open the file on each call. The other names
 * forward to them, so every method reads and writes the same entries. Writes use apply, which
 * updates the in-memory copy at once and saves to disk in the background.
 */
package app.common

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Locale

object SpUtils {
    /**
     * Pattern yyyy-MM-dd with English locale; dateFormat refers to this same instance.
     */
    @JvmField
    val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    @JvmField
    val dateFormat: SimpleDateFormat = DATE_FORMAT

    @JvmStatic
    fun putInt2(context: Context, value: Int, key: String?) {
        context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getInt2(context: Context, key: String?): Int {
        // A missing key reads as 0. A key stored with another type makes getInt throw
        // ClassCastException.
        return context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).getInt(key, 0)
    }

    @JvmStatic
    fun getIntValue(context: Context, key: String?): Int {
        // Same read as getInt2, written out directly.
        return context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).getInt(key, 0)
    }

    @JvmStatic
    fun contains2(context: Context?, key: String): Boolean {
        // A null context gives false instead of throwing.
        return context?.getSharedPreferences("common_sp", Context.MODE_PRIVATE)?.contains(key)
            ?: false
    }

    @JvmStatic
    fun putString2(context: Context, key: String?, value: String?) {
        context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putString(
            key,
            value
        ).apply()
    }

    @JvmStatic
    fun getString2(context: Context, key: String?, defaultValue: String?): String? {
        return context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            .getString(key, defaultValue)
    }

    @JvmStatic
    fun getStringOrEmpty(context: Context, key: String?): String? {
        // Writing a null value through putString2 removes the key, so this then returns the empty
        // string.
        return getString2(context, key, "")
    }

    @JvmStatic
    fun getLongOrDefault(context: Context, key: String, defaultValue: Long): Long {
        return context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            .getLong(key, defaultValue)
    }

    @JvmStatic
    fun getBoolean2(context: Context, key: String): Boolean {
        return getBooleanOrDefault(context, key, false)
    }

    @JvmStatic
    fun getBooleanOrDefault(context: Context, key: String, defaultValue: Boolean): Boolean {
        return context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            .getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun putBoolean2(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putBoolean(
            key,
            value
        ).apply()
    }

    @JvmStatic
    fun putLong2(context: Context, key: String, value: Long) {
        context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putLong(
            key,
            value
        ).apply()
    }

    @JvmStatic
    fun getLong(context: Context, key: String, defaultValue: Long): Long {
        return getLongOrDefault(context, key, defaultValue)
    }

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) {
        putLong2(context, key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getBoolean(context: Context, key: String, defaultValue: Boolean = false): Boolean {
        return getBooleanOrDefault(context, key, defaultValue)
    }

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        putBoolean2(context, key, value)
    }

    @JvmStatic
    fun getInt(context: Context, key: String?): Int {
        return getInt2(context, key)
    }

    @JvmStatic
    fun readInt(context: Context, key: String?): Int {
        return getInt2(context, key)
    }

    /**
     * Takes the value before the key, like putInt2.
     */
    @JvmStatic
    fun putInt(context: Context, value: Int, key: String?) {
        putInt2(context, value, key)
    }

    @JvmStatic
    @JvmOverloads
    fun getString(context: Context, key: String?, defaultValue: String? = ""): String? {
        return getString2(context, key, defaultValue)
    }

    @JvmStatic
    fun putString(context: Context, key: String?, value: String?) {
        putString2(context, key, value)
    }
}
