/*
 * Holds typed references to nine views of a status panel layout, among them a Lottie animation
 * view, an action row, and title, description and content texts. The layout has no observable
 * fields, so the constructor passes 0 to the base class. inflate produces a detached instance
 * through data binding's default component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieStatusBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    /**
     * Stores each view unchanged. Callers must keep the parameter order: several parameters share
     * a type, so a swapped pair still compiles and lands in the wrong fields.
     */
    public LottieStatusBinding(Object component, View view, ConstraintLayout root, AppCompatImageView icon, ImageView topImage, ImageView closeButton, LinearLayout actionRow, LottieAnimationView animation, TextView content, TextView titleText, TextView descText) {
        super(component, view, 0);
        this.root = root;
        this.icon = icon;
        this.topImage = topImage;
        this.closeButton = closeButton;
        this.actionRow = actionRow;
        this.animation = animation;
        this.content = content;
        this.titleText = titleText;
        this.descText = descText;
    }

    public static final int bindingIndex = 0;

    @androidx.annotation.NonNull
    public static LottieStatusBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is not attached, and its
        // layout_ attributes are not applied until a parent adds it.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.layout_reward_new, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
