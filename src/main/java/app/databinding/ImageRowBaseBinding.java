package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBaseBinding extends ViewDataBinding {

    /**
     * Set in a static block, so it is not inlined as a compile-time constant.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final TextView messageText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The names mislead here. ordinalPosition is the root layout, constraintLayout and view2 are
     * the two icons, and playListMenuId is the message text.
     */
    public ImageRowBaseBinding(Object context, View view, ConstraintLayout ordinalPosition, AppCompatImageView constraintLayout, AppCompatImageView view2, TextView playListMenuId) {
        super(context, view, 0);
        this.rootLayout = ordinalPosition;
        this.firstIcon = constraintLayout;
        this.secondIcon = view2;
        this.messageText = playListMenuId;
    }
}
