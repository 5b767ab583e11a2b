/*
 * Sends user feedback as a URL-encoded form post through ErrorReporter.api, and FeedbackCallback
 * records when it finishes. invoke first hides the soft keyboard when the context is an Activity
 * with a focused view. It then builds a FormBody of email, content, version, device model,
 * language, SDK level, package name and score, and enqueues the post, which runs asynchronously.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.inputmethod.InputMethodManager
import app.report.ErrorReporter
import okhttp3.FormBody
import java.util.Locale

class FeedbackSubmitter(val context: Context) :
    Function3<Int, String, String, Unit> {
    override fun invoke(score: Int, content: String, email: String) {
        val context = context
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A non-Activity context or no focused view gives a null token, and the keyboard is left
        // as is.
        val token = (context as? Activity)?.currentFocus?.windowToken
        if (token != null) imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)

        // Each value is posted under its own fixed entry key.
        val emailFieldId = "entry.485508231"
        val contentFieldId = "entry.99420028"
        val versionFieldId = "entry.1238527479"
        val deviceFieldId = "entry.633204485"
        val langFieldId = "entry.1835978642"
        val apiFieldId = "entry.1269270035"
        val appFieldId = "entry.974875647"
        val star2 = "entry.1295915582"
        val callback = FeedbackCallback(context)

        val byId = "FORM_ID_PLACEHOLDER"
        val url2 = "https://docs.google.com/forms/u/0/d/e/$byId/formResponse"
        val api2 = ErrorReporter.apiLazy
        val body2: FormBody = FormBody.Builder()
            .add(emailFieldId, email)
            .add(contentFieldId, content)
            .add(versionFieldId, "4.1.7.2")
            .add(deviceFieldId, Build.MODEL)
            .add(langFieldId, Locale.getDefault().language)
            .add(apiFieldId, Build.VERSION.SDK_INT.toString())
            .add(
                appFieldId,
                "selnevia.instagram.video.downloader.photo.ig"
            )
            .apply {
                if (score != null) {
                    add(star2, score.toString())
                }
            }
            .build()
        // enqueue returns at once, and the callback runs later on completion or failure.
        ErrorReporter.api.postForm(url2, body2).enqueue(callback)
    }
}
