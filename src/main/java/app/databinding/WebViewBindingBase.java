/*
 * Holds eight views of the web view screen as public final fields, each set once in the
 * constructor. The superclass is given zero observable slots, so the fields are the binding's
 * whole content. Callers use them to reach the close and question controls, the progress bar and
 * the main frame once the layout is mapped.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.view.view.WebProgressBar;

public abstract class WebViewBindingBase extends ViewDataBinding {
    public WebViewBindingBase(Object obj, View view, ConstraintLayout constraintLayout, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, WebProgressBar webProgressBar, TextView textView, TextView textView2) {
        // Zero local field slots, so no field or LiveData is observed through this binding.
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.mainFrame = frameLayout;
        this.closeIcon = appCompatImageView;
        this.questionIcon = appCompatImageView2;
        this.questionLayout = linearLayout;
        // progressBar has the app's WebProgressBar type, so the view mapped to it must be of that
        // class or the subclass cast fails.
        this.progressBar = webProgressBar;
        this.questionText = textView;
        this.websiteText = textView2;
    }
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final FrameLayout mainFrame;
    @androidx.annotation.NonNull
    public final AppCompatImageView closeIcon;
    @androidx.annotation.NonNull
    public final AppCompatImageView questionIcon;
    @androidx.annotation.NonNull
    public final LinearLayout questionLayout;
    @androidx.annotation.NonNull
    public final WebProgressBar progressBar;
    @androidx.annotation.NonNull
    public final TextView questionText;
    @androidx.annotation.NonNull
    public final TextView websiteText;
}
