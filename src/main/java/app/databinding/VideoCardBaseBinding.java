/*
 * Holds the views of a card layout (a frame root, a CardView, an image, a ShapeableImageView
 * avatar, name, title, subtitle and duration texts, and three info texts) and inflates a detached
 * dialog_exit_full into this type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class VideoCardBaseBinding extends ViewDataBinding {

    /**
     * It is assigned 0 in the static block, so it is not a compile-time constant.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final AppCompatTextView durationText;
    @NonNull
    public final TextView infoOneText;
    @NonNull
    public final TextView infoTwoText;
    @NonNull
    public final TextView infoThreeText;

    static {
        DEFAULT_VALUE = 0;
    }

    public VideoCardBaseBinding(Object id, View frameFrame, FrameLayout cardView, CardView imageView, ImageView avatarImage, ShapeableImageView nameText, AppCompatTextView titleText, TextView subtitleText, TextView durationText, AppCompatTextView infoOneText, TextView infoTwoText, TextView infoThreeText, TextView context) {
        super(id, frameFrame, 0);
        // Each field takes the parameter named after the field that follows it: cardView (a
        // FrameLayout) becomes rootFrame, imageView (a CardView) becomes cardView, and so on until
        // context (a TextView) becomes infoThreeText. Callers must go by type and position, not
        // parameter name.
        this.rootFrame = cardView;
        this.cardView = imageView;
        this.imageView = avatarImage;
        this.avatarImage = nameText;
        this.nameText = titleText;
        this.titleText = subtitleText;
        this.subtitleText = durationText;
        this.durationText = infoOneText;
        this.infoOneText = infoTwoText;
        this.infoTwoText = infoThreeText;
        this.infoThreeText = context;
    }

    @androidx.annotation.NonNull
    public static VideoCardBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With a null root and attachToRoot false, the view comes back unattached and its root
        // element gets no parent layout parameters; the caller must add it somewhere. The binding
        // for dialog_exit_full must extend this class or the return cast throws.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_exit_full, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
