/*
 * Builds the feedback sheet for its owning dialog fragment and handles its two actions. Close
 * dismisses the fragment. Send first checks that the user gave some feedback, then dismisses, logs
 * the input, and posts the chosen option keys, free text, email and device details as a form body.
 * The request is enqueued, and FeedbackCallback shows the outcome as a toast after the sheet is
 * gone.
 */
package app.dialog

import android.os.Build
import androidx.compose.runtime.Composable
import app.common.CountryCodeHelper
import logging.AppLogger as INSLogger
import app.report.ErrorReporter
import app.util4.ToastUtil
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import java.util.Locale
import okhttp3.FormBody
import org.json.JSONArray

/**
 * The feedback sheet of FeedbackDialogFragment, with its close and send actions.
 */
class FeedbackScreenRenderer(
    private val owner: FeedbackDialogFragment,
) {
    @Composable
    operator fun invoke() {
        run {
            // The option list and the selection flow both come from the owner, so the screen shows
            // and updates the fragment's own selection state.
            FeedbackScreen(
                arrayList = owner.feedbackOptions,
                listSelectedFlow = owner.feedbackSelection,
                closeListener = {
                    owner.dismissAllowingStateLoss()
                },
                submitListener = { selectList, otherFunction, issueStr, emailStr ->
                    val context: App? = App.instance

                    if (selectList.isEmpty() && otherFunction.isEmpty() && issueStr.isEmpty()) {
                        // The send is refused only when no option is selected and both text fields
                        // are empty; the email alone does not count as feedback.
                        ToastUtil.showToast(context, context?.getString(R.string.please_write_down_your_feedback_or_suggestion))
                    } else {
                        // The sheet closes before the request is sent, so the result can only be
                        // reported by toast, not in the sheet.
                        owner.dismissAllowingStateLoss()

                        INSLogger.e {
                            "getContentPage: selectList: $selectList, otherFunction: $otherFunction, issueStr: $issueStr"
                        }
                        // Only each selected item's key goes into the JSON array; for two selected
                        // items with keys "a" and "b", options becomes ["a","b"].
                        val jsonArray = JSONArray()
                        selectList.forEach {
                            jsonArray.put(it.key)
                        }
                        val options = jsonArray.toString()

                        // The form body is sent as a URL-encoded POST to the form response
                        // endpoint, with each value under its own field entry name.
                        ErrorReporter.api.sendFeedBack(
                            "https://docs.google.com/forms/u/0/d/e/FORM_ID_PLACEHOLDER/formResponse",
                            FormBody.Builder().apply {
                                add("entry.2106581145", "4.1.7.2")
                                add("entry.1852659016", Build.MODEL)
                                // This is the bare language code of the default locale, such as
                                // "en", without the region.
                                val languageToUse = Locale.getDefault().language
                                add("entry.1747930088", languageToUse)
                                add("entry.766789929", Build.VERSION.SDK_INT.toString())
                                // The country code is looked up with the application context,
                                // which may be null if the app instance is not set.
                                add("entry.777637390", CountryCodeHelper.getCountryCode(context))
                                add("entry.987623397", emailStr)
                                add("entry.1806116950", options)
                                add("entry.1636520275", otherFunction)
                                add("entry.2112064217", issueStr)
                            }.build()
                        ).enqueue(FeedbackCallback(context))
                    }
                },
            )
        }
    }
}
