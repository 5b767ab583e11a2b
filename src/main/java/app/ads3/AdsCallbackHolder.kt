/*
 * Holds one optional, replaceable no-argument callback in a process-wide singleton.
 */
package app.ads3

/**
 * 广告回调持有者
 */
object AdsCallbackHolder {
    var initCallback: (() -> Unit)? = null
}
