/*
 * Wraps the UMP consent state and decides whether ads may be requested. On construction,
 * isRequestAd is true if a flag was saved earlier or the consent status is NOT_REQUIRED or
 * OBTAINED. requestConsentInfo asks UMP for a consent update and passes the success and failure
 * outcomes to adapter objects that each hold this manager. show displays the consent form only
 * when the status is REQUIRED and a form has been set. observeAd stores the caller's listeners in
 * fields. getInstance hands out one shared instance bound to the application context.
 */
package com.synerix.android.admob.consent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import android.util.Log
import app.adapter.ContentCommitAdapter
import app.ads5.AdController
import analytics.AnalyticsTracker
import app.consent.ConsentFormDismissCallback
import app.consent.ObserveUpdateMessage
import app.consent.RequestUpdateMessage
import app.view.CommonHelpers
import logging.AppLogger
import app.runnable.ConsentUpdateSuccessCallback
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * 隐私权限策略处理类
 */
class ConsentManager(val context: Context) : AdController {

    /**
     * Taken from the application context, so the object holds no reference to an activity.
     */
    val consentInformation = UserMessagingPlatform.getConsentInformation(context.applicationContext)

    /**
     * The builder is created from the factory on first access to value and then reused; build()
     * runs again on every request.
     */
    val paramsProvider = lazy(ConsentParamsFactory)

    /**
     * Evaluated once, at construction. Example: on a fresh install with status UNKNOWN and no
     * saved flag, this is false until it is assigned elsewhere.
     */
    var isRequestAd =
        context.getSharedPreferences("ad_sp", MODE_PRIVATE).getBoolean(
            "consent_save_key", false
        ) || consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED || consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED

    /**
     * Stays null until assigned outside this class; isReady is false while it is null.
     */
    var consentForm: ConsentForm? = null

    var formLoaded: Boolean = false

    var onFormSuccess: (() -> Unit)? = null

    var onFormError: ((Boolean, Int) -> Unit)? = null

    var onFormDismiss: (() -> Unit)? = null

    init {
        AppLogger.log { "ConsentManager init getConsentStatus: ${consentInformation.consentStatus}, isRequestAd: $isRequestAd" }
    }

    /**
     * Puts errorCode into a bundle, logs it when debug logging is enabled, then forwards it to the
     * analytics callback if one is registered.
     */
    fun logEvent(errorCode: Int, event: String) {
        val applicationContext = context.applicationContext
        val bundle = Bundle().apply {
            putInt("errorCode", errorCode)
        }
        if (applicationContext != null) {
            if (CommonHelpers.isLoggableLevel(3)) {
                Log.d("EventAgent", "event=$event, bundle=$bundle")
            }
            AnalyticsTracker.eventCallback?.invoke(event, bundle)
        }
    }

    /**
     * Writes to the same preference key the initializer reads, so a later instance starts with
     * isRequestAd true once this saves true.
     */
    fun saveConsentState() {
        context.getSharedPreferences("ad_sp", MODE_PRIVATE).edit()
            .putBoolean("consent_save_key", isRequestAd).apply()
    }

    override fun requestConsentInfo(activity: MainActivity) {
        AppLogger.log(RequestUpdateMessage(activity))
        if (CommonHelpers.isLoggableLevel(3)) {
            Log.d("EventAgent", "event=consent_info_request, bundle=null")
        }
        AnalyticsTracker.eventCallback?.invoke("consent_info_request", null)
        // Each call builds a fresh ConsentRequestParameters from the shared builder.
        consentInformation.requestConsentInfoUpdate(activity, paramsProvider.value.build(), ConsentUpdateSuccessCallback(this), ContentCommitAdapter(this))
    }

    /**
     * Both conditions are required. With status OBTAINED and a form present, this is false and
     * show does nothing.
     */
    override val isReady: Boolean
        get() = consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED && consentForm != null

    override val dismiss: Boolean
        get() = isRequestAd

    /**
     * Does nothing when the form is not ready, and the show event is sent only when the form is
     * actually shown.
     */
    override fun show(activity: Activity) {
        AppLogger.log { "show: isReady: $isReady" }
        if (isReady) {
            if (CommonHelpers.isLoggableLevel(3)) {
                Log.d("EventAgent", "event=consent_form_show, bundle=null")
            }
            AnalyticsTracker.eventCallback?.invoke("consent_form_show", null)
            consentForm?.show(activity, ConsentFormDismissCallback(this))
        }
    }

    /**
     * Each call replaces the previous listeners, so only the most recent set is kept.
     */
    override fun observeAd(
        onFormSuccess: () -> Unit,
        onFormError: (Boolean, Int) -> Unit,
        onFormDismiss: () -> Unit,
    ) {
        AppLogger.log(ObserveUpdateMessage(onFormSuccess))
        this.onFormSuccess = onFormSuccess
        this.onFormError = onFormError
        this.onFormDismiss = onFormDismiss
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance: ConsentManager? = null

        /**
         * Double-checked locking: the second null check inside synchronized stops two threads from
         * both creating an instance. Storing the application context keeps the static field from
         * holding an activity.
         */
        fun getInstance(context: Context): ConsentManager =
            instance ?: synchronized(this) {
                instance ?: ConsentManager(context.applicationContext).apply {
                    instance = this
                }
            }
    }
}
