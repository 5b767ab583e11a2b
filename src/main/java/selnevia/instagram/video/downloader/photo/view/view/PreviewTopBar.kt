/*
 * Top bar for image preview that inflates its controls through view binding directly into itself
 * and exposes the binding so callers can reach the child views.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ImageControlsBinding

class PreviewTopBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    var binding: ImageControlsBinding = ImageControlsBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )
}
