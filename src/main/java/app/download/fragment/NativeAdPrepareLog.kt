/*
 * Constant lazy log message written before a native ad is prepared.
 */
package app.download.fragment

val NativeAdPrepareLog: () -> Any = { "loadNativeAd: AdNative prepare" }
