package app.common

import android.content.Context

// Extension forms of the SpUtils helpers, on the same "common_sp" preferences file.

fun Context.getIntValue(key: String?): Int = SpUtils.getIntValue(this, key)

fun Context.putInt2(value: Int, key: String?) = SpUtils.putInt2(this, value, key)

fun Context.getLongValue(key: String, defaultValue: Long): Long = SpUtils.getLongOrDefault(this, key, defaultValue)

fun Context.putLong2(key: String, value: Long) = SpUtils.putLong2(this, key, value)
