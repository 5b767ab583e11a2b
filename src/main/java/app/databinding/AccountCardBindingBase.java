/*
 * Holds the nine views of the account header as public final fields, each set once in the
 * constructor, and offers an inflate helper for layout_drawer_header. The ViewDataBinding
 * superclass is given zero local observable slots, so nothing in this binding is watched. inflate
 * passes the library's default binding component to inflateInternal.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AccountCardBindingBase extends ViewDataBinding {
    public AccountCardBindingBase(Object obj, View view, ConstraintLayout constraintLayout, LinearLayout linearLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TextView textView, TextView textView2, TextView textView3) {
        // The 0 is the number of local field slots reserved in ViewDataBinding; with none, no
        // observable can be registered against this binding.
        super(obj, view, 0);
        this.noLoginLayout = constraintLayout;
        this.profileRow = linearLayout;
        this.hasLoginLayout = constraintLayout2;
        this.premiumLayout = constraintLayout3;
        this.defaultAvatar = appCompatImageView;
        this.profileAvatar = appCompatImageView2;
        this.userNameText = textView;
        this.switchAccountText = textView2;
        this.premiumDescText = textView3;
    }
    @androidx.annotation.NonNull
    public final ConstraintLayout noLoginLayout;
    @androidx.annotation.NonNull
    public final LinearLayout profileRow;
    @androidx.annotation.NonNull
    public final ConstraintLayout hasLoginLayout;
    @androidx.annotation.NonNull
    public final ConstraintLayout premiumLayout;
    @androidx.annotation.NonNull
    public final AppCompatImageView defaultAvatar;
    @androidx.annotation.NonNull
    public final AppCompatImageView profileAvatar;
    @androidx.annotation.NonNull
    public final TextView userNameText;
    @androidx.annotation.NonNull
    public final TextView switchAccountText;
    @androidx.annotation.NonNull
    public final TextView premiumDescText;
    public static final int defaultIndex = 0;

    @androidx.annotation.NonNull
    public static AccountCardBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates layout_drawer_header under root and attaches it only when attachToRoot is true.
        // It returns the binding that inflateInternal creates, typed as this base class; root may
        // be null, as the annotation allows.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.layout_drawer_header, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
