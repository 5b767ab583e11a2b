/*
 * Dialog that lists the languages and applies the choice. Each time it opens, show() ticks the
 * saved language, or the first row when none is saved. Row clicks move the tick. Clicking the
 * title cancels the dialog and passes adapter.currentLanguage to SettingsActivity.changeLocale.
 * onStart makes the window 80% of the screen width.
 */
package app.language

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TitledListBinding
import app.util3.ViewUtils
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity

class LanguageDialog(activity: SettingsActivity) :
        Dialog(activity, R.style.CustomDialog) {
    /**
     * Built on first access, which happens in init when the list gets its adapter.
     */
    val adapter: LanguageAdapter by lazy(AdapterSupplier)

    init {
        val b = TitledListBinding.inflate(LayoutInflater.from(activity))
        setContentView(b.root)

        b.list.layoutManager = LinearLayoutManager(activity)
        b.list.adapter = adapter
        b.list.layoutParams?.also { layoutParams ->
            // 356dp converted to pixels
            layoutParams.height = (356.0f * context.resources.displayMetrics.density + 0.5f).toInt()
            b.list.layoutParams = layoutParams
        }

        ViewUtils.setThrottledClickListener(500, {
            cancel()
            activity.changeLocale(adapter.currentLanguage)
        }, b.title)
    }

    override fun onStart() {
        super.onStart()
        window?.run {
            val metrics = DisplayMetrics()
            (this@LanguageDialog.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay.getMetrics(metrics)
            // On a display 1080 px wide the dialog is 864 px wide; its height follows the content.
            setLayout((metrics.widthPixels * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        // Returning early keeps a second call while showing from resetting ticks the user has
        // changed.
        if (isShowing) return
        super.show()
        adapter.run {
            val savedLanguage = LanguageManager.getSavedLanguage()
            items.indices.forEach { index ->
                // Without a saved language the first entry is selected
                items[index].isSelected = if (!savedLanguage.isNullOrEmpty()) {
                    savedLanguage == items[index].text
                } else {
                    index == 0
                }
            }
            notifyDataSetChanged()
        }
    }
}
