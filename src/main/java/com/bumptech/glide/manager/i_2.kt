package com.bumptech.glide.manager

/**
 * A hook with one no-argument call, [a]; the app's implementations have nothing to do in it.
 */
interface i_2 {
    fun a()
}
