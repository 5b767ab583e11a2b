package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import java.util.Locale

/** An ImageView which automatically applies y mirrored transformation in case of rtl layout. */
class RtlCompatImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    init {
        // Direction comes from the default locale at construction, not from the view's
        // layoutDirection.
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // A 180 degree turn about y mirrors the image horizontally.
            rotationY = 180F
        }
    }
}
