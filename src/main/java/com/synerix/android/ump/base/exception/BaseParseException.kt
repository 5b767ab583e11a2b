package com.synerix.android.ump.base.exception

/**
 * A failed parse, with the numeric error code that says why.
 */
open class BaseParseException(val code: Int, message: String) : Exception(message)
