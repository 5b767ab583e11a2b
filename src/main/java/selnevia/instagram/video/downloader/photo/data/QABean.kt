/*
 * Builds the help screen's question-and-answer entries from string resources of the given
 * activity, as one flat list. getQAList joins five groups in a fixed order (login, download,
 * security, payment, support). Each group's builder marks only its first entry with the section
 * title, so a non-null qaTitle signals the start of a new section. Some answers go through
 * replaceEmail, which inserts the support address into a resource string. It also makes that
 * address a tappable span that logs an analytics event and opens the feedback dialog.
 */
package selnevia.instagram.video.downloader.photo.data

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.google.firebase.analytics.FirebaseAnalytics

import app.dialog.FeedbackDialogFragment

import selnevia.instagram.video.downloader.photo.ig.R

import logging.AppLogger

import app.dialog.DialogUtils

/**
 * One help entry: titleStr is the question and contentList holds its answer paragraphs in display
 * order. key is what the email link reports as the analytics "type", and qaTitle is null except on
 * the first entry of a section.
 */
class QABean(
    val key: String,
    val titleStr: CharSequence,
    val contentList: List<CharSequence>,
    val qaTitle: CharSequence? = null,
) {
    companion object {
        // Fills the support address into the text and makes it open the feedback dialog when tapped
        private fun replaceEmail(
            activity: FragmentActivity?,
            str: String,
            key: String,
        ): CharSequence {
            // This single value is both inserted into the text and searched for afterwards, so the
            // span range always matches what was inserted.
            val email = "help@faq.example"
            // str must hold a placeholder that receives the address, because the span position
            // comes from finding the address in this result. With no placeholder the address would
            // be absent and the index below would be -1.
            val formattedText = String.format(str, email)
            val content = SpannableString(formattedText)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppLogger.log {
                        "replaceEmail onClick: "
                    }
                    // The entry's key is sent as "type", so analytics can tell which answer's link
                    // was tapped.
                    val bundle = Bundle()
                    bundle.putString("type", key)
                    // Analytics needs a context, so the event is skipped without an activity; the
                    // dialog call below still runs either way.
                    if (activity != null) {
                        FirebaseAnalytics.getInstance(activity).logEvent("qa_click_email", bundle)
                        AppLogger.log { "logEvent: qa_click_email, bundle: $bundle" }
                    }
                    DialogUtils.showDialog(FeedbackDialogFragment(), activity)
                }

                // super applies the usual link styling from the paint, such as underline and link
                // colour, and then the colour is replaced by a fixed one.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#416BE0")
                }
            }
            // For "Write to %s" the text becomes "Write to " plus the address, so mailIndex is 9.
            // The span runs from 9 to 9 plus the address length; only the first occurrence is
            // linked.
            val mailIndex = formattedText.indexOf(email)
            // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the address does not
            // join the clickable range.
            content.setSpan(
                clickableSpan,
                mailIndex,
                mailIndex + email.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return content
        }

        /**
         * Login section: three entries, with the section title on the first one only.
         */
        private fun genLoginQA(activity: FragmentActivity): List<QABean> {
            val title = activity.getString(R.string.issues_login)
            val ret = ArrayList<QABean>()
            ret.add(
                QABean(
                    key = "login_1_need",
                    titleStr = activity.getString(R.string.issues_login_1_issues),
                    contentList = listOf(
                        activity.getString(R.string.issues_login_1_answer_1),
                        activity.getString(R.string.issues_login_1_answer_2),
                        activity.getString(R.string.issues_login_1_answer_3),
                        activity.getString(R.string.issues_login_1_answer_4),
                        activity.getString(R.string.issues_login_1_answer_5),
                    ),
                    qaTitle = title
                )
            )
            // Only the third answer carries the clickable address; its key matches the entry key
            // so the tap is attributed to this question.
            ret.add(
                QABean(
                    key = "login_2_subscription",
                    titleStr = activity.getString(R.string.issues_login_2_issues),
                    contentList = listOf(
                        activity.getString(R.string.issues_login_2_answer_1),
                        activity.getString(R.string.issues_login_2_answer_2, "Story", "Story"),
                        replaceEmail(activity, activity.getString(R.string.issues_login_2_answer_3), "login_2_subscription")
                    )
                )
            )
            // The four-space prefix indents answers 6 and 8 under the previous lines. On answer 8
            // it is added before replaceEmail, so indexOf still finds the address at its shifted
            // position.
            ret.add(
                QABean(
                    key = "login_4_password",
                    titleStr = activity.getString(R.string.issues_login_4_issues),
                    contentList = listOf(
                        activity.getString(R.string.issues_login_4_answer_1),
                        activity.getString(R.string.issues_login_4_answer_2),
                        activity.getString(R.string.issues_login_4_answer_3),
                        activity.getString(R.string.issues_login_4_answer_4),
                        activity.getString(R.string.issues_login_4_answer_5),
                        "    " + activity.getString(R.string.issues_login_4_answer_6),
                        activity.getString(R.string.issues_login_4_answer_7),
                        replaceEmail(
                            activity,
                            "    " + activity.getString(R.string.issues_login_4_answer_8),
                            "login_4_password"
                        )
                    )
                )
            )
            return ret
        }

        /**
         * Download section: two entries; only the first answer list ends with a linked address.
         */
        private fun genDownloadQA(activity: FragmentActivity): List<QABean> {
            val title = activity.getString(R.string.issues_download)
            val ret = ArrayList<QABean>()
            ret.add(
                QABean(
                    key = "download_1_invalid",
                    titleStr = activity.getString(R.string.issues_download_1_issues),
                    contentList = listOf(
                        activity.getString(R.string.issues_download_1_answer_1),
                        activity.getString(R.string.issues_download_1_answer_2),
                        replaceEmail(activity, activity.getString(R.string.issues_download_1_answer_3), "download_1_invalid")
                    ),
                    qaTitle = title
                )
            )
            ret.add(
                QABean(
                    key = "download_2_advert",
                    titleStr = activity.getString(R.string.issues_download_2_issues),
                    contentList = listOf(
                        activity.getString(R.string.issues_download_2_answer_1),
                        activity.getString(R.string.issues_download_2_answer_2)
                    )
                )
            )
            return ret
        }

        /**
         * Security entries are listed under the privacy section title.
         */
        private fun genSecurityQA(activity: FragmentActivity): List<QABean> {
            val title = activity.getString(R.string.issues_privacy)
            val ret = ArrayList<QABean>()
            ret.add(
                QABean(
                    key = "security_1_trust",
                    titleStr = activity.getString(R.string.issues_security_1_issues),
                    contentList = listOf(
                        activity.getString(R.string.issues_security_1_answer_1),
                    ),
                    qaTitle = title
                )
            )
            ret.add(
                QABean(
                    key = "security_2_tip",
                    titleStr = activity.getString(R.string.issues_security_2_issues),
                    contentList = listOf(
                        activity.getString(R.string.issues_security_2_answer_1, "Android 6.0; Nexus 5"),
                        activity.getString(R.string.issues_security_2_answer_2),
                        activity.getString(R.string.issues_security_2_answer_3),
                    )
                )
            )
            return ret
        }

        /**
         * Payment section: the first entry ends with a linked address, and the second consists
         * only of a linked answer.
         */
        private fun genPaymentQA(activity: FragmentActivity): List<QABean> {
            val title = activity.getString(R.string.issues_payment)
            val ret = ArrayList<QABean>()
            ret.add(
                QABean(
                    key = "payment_1_advert",
                    titleStr = activity.getString(R.string.issues_payment_1_issues),
                    contentList = listOf(
                        activity.getString(R.string.issues_payment_1_answer_1),
                        activity.getString(R.string.issues_payment_1_answer_2),
                        activity.getString(R.string.issues_payment_1_answer_3),
                        replaceEmail(activity, activity.getString(R.string.issues_payment_1_answer_4), "payment_1_advert")
                    ),
                    qaTitle = title
                )
            )
            ret.add(
                QABean(
                    key = "payment_2_cancel",
                    titleStr = activity.getString(R.string.issues_payment_2_issues),
                    contentList = listOf(
                        replaceEmail(
                            activity,
                            activity.getString(R.string.issues_payment_2_answer_1),
                            "payment_2_cancel"
                        )
                    )
                )
            )
            return ret
        }

        /**
         * Support section holds a single entry whose only answer is the linked address text.
         */
        private fun genSupportQA(activity: FragmentActivity): List<QABean> {
            val title = activity.getString(R.string.issues_support)
            val ret = ArrayList<QABean>()
            ret.add(
                QABean(
                    key = "support_1_submit",
                    titleStr = activity.getString(R.string.issues_support_1_issues),
                    contentList = listOf(
                        replaceEmail(
                            activity,
                            activity.getString(R.string.issues_support_1_answer_1),
                            "support_1_submit"
                        )
                    ),
                    qaTitle = title
                )
            )
            return ret
        }

        /**
         * Resolves every string again and creates new spans on each call, returning a new mutable
         * list. Section order here is the order shown on screen.
         */
        fun getQAList(activity: FragmentActivity): ArrayList<QABean> {
            val ret = ArrayList<QABean>()
            ret.addAll(genLoginQA(activity))
            ret.addAll(genDownloadQA(activity))
            ret.addAll(genSecurityQA(activity))
            ret.addAll(genPaymentQA(activity))
            ret.addAll(genSupportQA(activity))
            return ret
        }
    }
}
