package app.billing.util

/**
 * Two-digit form for countdown fields: 7 gives "07", 12 gives "12" (see MiscUtils.toPaddedString).
 */
fun Long.toPaddedString(): String = MiscUtils.toPaddedString(this)
