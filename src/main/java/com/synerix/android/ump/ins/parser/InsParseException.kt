/*
 * Parse error whose message is looked up by code, empty when unknown.
 */
package com.synerix.android.ump.ins.parser

import app.error.ErrorCodes

import com.synerix.android.ump.base.exception.BaseParseException

class InsParseException(code: Int)
    : BaseParseException(code, ErrorCodes.messagesByCode[code] ?: "")
