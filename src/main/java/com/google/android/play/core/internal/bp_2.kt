package com.google.android.play.core.internal

/**
 * Thrown when a split's code can't be installed; the causes are attached as suppressed exceptions.
 */
class bp_2(message: String) : Exception(message)
