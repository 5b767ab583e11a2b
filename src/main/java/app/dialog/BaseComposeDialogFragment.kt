/*
 * Base for bottom-anchored dialog fragments whose body is Compose UI. The lifecycle overrides are
 * final, so subclasses supply only content and four hooks, which onViewCreated calls in a fixed
 * order around the window setup. Content is wrapped in a provider so reads of
 * AppLocals.LocalComposeValue get a value instead of the throwing default.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import app.render.BitUtil
import selnevia.instagram.video.downloader.photo.ig.R

abstract class BaseComposeDialogFragment : DialogFragment() {
    abstract fun prepareDialog()
    abstract fun getContent(): @Composable () -> Unit
    abstract fun onDialogShown()
    abstract fun onDialogLayoutReady()

    companion object {
        @Composable
        fun renderContent(fragment: BaseComposeDialogFragment) {
            CompositionLocalProvider(
                AppLocals.LocalComposeValue provides BitUtil()
            ) {

                fragment.getContent().invoke()
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so the style is set before the dialog itself is created.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogFragment)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // merely when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderContent(this@BaseComposeDialogFragment)
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hooks run only when a dialog exists, in this order: prepareDialog, onDialogShown,
        // sizing to full width and wrapped height, onDialogLayoutReady, then bottom gravity and
        // animation.
        dialog?.apply {
            prepareDialog()

            setCanceledOnTouchOutside(true)

            onDialogShown()

            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            onDialogLayoutReady()
            window?.setGravity(Gravity.BOTTOM)

            window?.setWindowAnimations(R.style.fading_bottom_anim_dialog)
        }
    }
}
