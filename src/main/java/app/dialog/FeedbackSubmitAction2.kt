/*
 * Validates and sends the login-help feedback form when the dialog's submit action fires. Input
 * with nothing selected and no text is rejected with a toast and the dialog stays open. Otherwise
 * the dialog closes first, then the selected item keys, an optional report tag and device details
 * are encoded as form fields. The form is posted asynchronously, and FeedbackCallback2 reports the
 * outcome.
 */
package app.dialog

import android.os.Build
import android.text.TextUtils
import app.common.CountryCodeHelper
import app.report.ErrorReporter
import app.util4.ToastUtil
import browser.LoginReportHolder
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import logging.AppLogger
import okhttp3.FormBody
import org.json.JSONArray
import java.util.Locale

class FeedbackSubmitAction2(val dialog: LoginHelpScreen) : (List<LoginHelpScreen.WantInfo>, String, String) -> Unit {

    override fun invoke(selectList: List<LoginHelpScreen.WantInfo>, issueStr: String, emailStr: String) {
        val context = App.instance
        // Input passes if either part is filled in. An empty issue with one or more selected items
        // is still sent.
        if (selectList.isEmpty() && TextUtils.isEmpty(issueStr)) {
            ToastUtil.showToast(
                context,
                context?.getString(R.string.please_write_down_your_feedback_or_suggestion)
            )
            return
        }
        // Dismissing with state loss allowed lets the close go through even after the host's state
        // has been saved.
        dialog.dismissAllowingStateLoss()
        AppLogger.log(ContentPageLog2(selectList, issueStr))
        val questionStr = LoginReportHolder.reportTag
        val jsonArray = JSONArray()
        // The keys go into the JSON array in list order, so an empty list encodes as [].
        selectList.forEach { e: LoginHelpScreen.WantInfo ->
            jsonArray.put(e.key)
        }
        var idStr = jsonArray.toString()
        if (questionStr != null) {
            // The report tag is only joined in when one is set: the array text, the "::" separator
            // and the tag go to this helper. With no tag, the plain array text is sent.
            idStr = androidx.viewpager.widget.a_2.h(idStr, "::", questionStr)
        }
        val callback = FeedbackCallback2(context)
        // Google Form fields of the feedback form
        val formBuilder = FormBody.Builder()
        // Each field below is sent as given, so the email may be empty. The version value is a
        // fixed literal and is not read from the package.
        formBuilder.add("entry.921396661", "4.1.7.2")
        formBuilder.add("entry.946195246", Build.MODEL)
        formBuilder.add("entry.751589178", Locale.getDefault().language)
        formBuilder.add("entry.611811602", Build.VERSION.SDK_INT.toString())
        formBuilder.add("entry.812430046", CountryCodeHelper.getCountryCode(context))
        formBuilder.add("entry.751317226", emailStr)
        formBuilder.add("entry.942955978", idStr)
        formBuilder.add("entry.1812828696", issueStr)
        // enqueue returns at once. The toast appears later on Retrofit's callback, after the
        // dialog is already gone.
        ErrorReporter.api
            .submitForm(
                "https://docs.google.com/forms/u/0/d/e/YOUR_FORM_ID/formResponse",
                formBuilder.build()
            )
            .enqueue(callback)
    }
}
