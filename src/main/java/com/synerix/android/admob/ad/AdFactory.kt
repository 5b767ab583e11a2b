/*
 * Maps an ad type to a new ad object for the given unit id, and returns null for any type it does
 * not handle. Rewarded and banner ads need an Activity context, while app-open ads share one
 * process-wide AppOpenAdDecoration built from the application context.
 */
package com.synerix.android.admob.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import admob.AdmobBannerAd
import admob.InterstitialAdWrapper
import admob.NativeBatchAd
import admob.RewardAd

import app.ads4.AdType
import app.ads4.BaseAd

import app.ads5.AdCreator

class AdFactory : AdCreator {
    override fun createAd(context: Context, type: AdType, adId: String, bundle: Bundle?): BaseAd? {
        val activity = when (context) {
            is Activity -> {
                context
            }
            else -> null
        }
        return when (type) {
            AdType.NATIVE -> {
                NativeBatchAd(context, adId)
            }
            AdType.INTERSTITIAL -> {
                InterstitialAdWrapper(context, adId)
            }
            AdType.REWARDED -> {
                // checkNotNull throws IllegalStateException with this message when the caller
                // passes a context that is not an Activity, such as the Application.
                checkNotNull(activity) { "context!=Activity" }
                RewardAd(activity, adId)
            }
            AdType.BANNER -> {
                checkNotNull(activity) { "context!=Activity" }
                AdmobBannerAd(activity, adId, bundle)
            }
            AdType.APP_OPEN -> {
                val application = context.applicationContext as Application
                // Double-checked locking on the companion object: the volatile read skips the lock
                // once an instance exists, and the second read inside the lock stops two threads
                // from each registering lifecycle callbacks. Every later call returns the first
                // instance, even when adId differs.
                var instance = AppOpenAdDecoration.instance
                if (instance == null) {
                    synchronized(AppOpenAdDecoration) {
                        instance = AppOpenAdDecoration.instance
                        if (instance == null) {
                            instance = AppOpenAdDecoration(application, adId)
                            AppOpenAdDecoration.instance = instance
                        }
                    }
                }
                instance
            }
            else -> {
                null
            }
        }
    }
}
