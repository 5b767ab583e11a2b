/*
 * Declares the views of the storage permission welcome page and a slot for its PrivacyViewModel,
 * whose setter a subclass supplies and must store in mViewModel. Passing 1 to the superclass
 * reserves one observable local field, which lets the views follow a change in the model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.privacy2.PrivacyViewModel;

/**
 * Views of the storage permission welcome page (activity_storage_permission_tr). llContainer, the
 * icon and tvHint show while the view model's accepted is false.
 */
public abstract class WelcomeBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView btnContinue;

    @NonNull
    public final TextView btnAction;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvWelcome;

    /**
     * Null until setViewModel runs, so getViewModel returns null on a new binding.
     */
    @Nullable
    protected PrivacyViewModel mViewModel;

    /**
     * The five TextView parameters must keep this order; swapping two compiles but binds the wrong
     * view.
     */
    public WelcomeBaseBinding(Object _bindingComponent, View _root, LinearLayout llContainer, TextView btnContinue, TextView btnAction, TextView tvHint, TextView tvPolicy, TextView tvWelcome) {
        super(_bindingComponent, _root, 1);
        this.llContainer = llContainer;
        this.btnContinue = btnContinue;
        this.btnAction = btnAction;
        this.tvHint = tvHint;
        this.tvPolicy = tvPolicy;
        this.tvWelcome = tvWelcome;
    }

    public abstract void setViewModel(@Nullable PrivacyViewModel viewModel);

    @Nullable
    public PrivacyViewModel getViewModel() {
        return mViewModel;
    }
}
