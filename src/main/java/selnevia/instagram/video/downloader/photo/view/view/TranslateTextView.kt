/*
 * Text view that can show a variant of a string resource. The requested string's name, with a
 * suffix from k1_2.d appended, is looked up, and that variant is shown if it exists; otherwise the
 * requested string is shown. A string reference in the first styled attribute is applied this way
 * at construction.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.datastore.preferences.protobuf.k1_2
import app.res.ResourceIds

class TranslateTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    init {

        val styledAttributes = context.obtainStyledAttributes(
            attrs, ResourceIds.extraAttrIds, 0, 0
        )
        for (i in 0 until styledAttributes.indexCount) {
            val index = styledAttributes.getIndex(i)
            when (index) {
                0 -> {
                    val textId = styledAttributes.getResourceId(index, 0)
                    if (textId != 0) {
                        setAppText(textId)
                    }
                }
            }
        }
        styledAttributes.recycle()

    }

    fun setAppText(@StringRes resId: Int) {
        try {
            val r = context.resources
            val name = r.getResourceName(resId)
            val suffix = k1_2.d
            if (suffix.isEmpty()) {
                setText(resId)
                return
            }
            // getResourceName gives the package:type/entry form, and getIdentifier returns 0 when
            // the suffixed name is not defined.
            val r_ID = r.getIdentifier("$name$suffix", "string", context.packageName)
            if (r_ID == 0) {
                setText(resId)
            } else {
                setText(r_ID)
            }
        } catch (e: Exception) {
            setText(resId)
        }
    }
}
