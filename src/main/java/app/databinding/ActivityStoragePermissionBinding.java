package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.privacy2.PrivacyViewModel;

/**
 * Views of the storage permission page (activity_storage_permission): welcome and description
 * text, the policy line, and the agree and deny buttons. The page's PrivacyViewModel is held as
 * viewModel.
 */
public abstract class ActivityStoragePermissionBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAgree;

    @NonNull
    public final TextView btnDeny;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvWelcome;

    @Nullable
    protected PrivacyViewModel mViewModel;

    public ActivityStoragePermissionBinding(Object _bindingComponent, View _root, TextView btnAgree, TextView btnDeny, TextView tvDescription, TextView tvPolicy, TextView tvWelcome) {
        super(_bindingComponent, _root, 0);
        this.btnAgree = btnAgree;
        this.btnDeny = btnDeny;
        this.tvDescription = tvDescription;
        this.tvPolicy = tvPolicy;
        this.tvWelcome = tvWelcome;
    }

    public abstract void setViewModel(@Nullable PrivacyViewModel viewModel);

    @Nullable
    public PrivacyViewModel getViewModel() {
        return mViewModel;
    }
}
