/*
 * Declares the six views of the privacy settings page and a nullable SettingsViewModel slot; the
 * implementation supplies the views through the constructor and the model through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.settings.SettingsViewModel;

/**
 * Views of the privacy settings page (activity_privacy_manage): back, the policy and data entries,
 * clear cache and the account group. The page's SettingsViewModel is held as viewModel.
 */
public abstract class ActivityPrivacyManageBinding extends ViewDataBinding {
    @NonNull
    public final Group groupAccount;

    @NonNull
    public final TextView tvClearCache;

    @NonNull
    public final TextView tvCookiePolicy;

    @NonNull
    public final TextView tvDataOfficer;

    @NonNull
    public final TextView tvDataPortability;

    @NonNull
    public final ImageView vNavBack;

    /**
     * Null until setViewModel is called on the implementation; subclasses can also write it
     * directly.
     */
    @Nullable
    protected SettingsViewModel mViewModel;

    /**
     * The views arrive in this parameter order, independent of their slot numbers in the layout
     * map.
     */
    public ActivityPrivacyManageBinding(Object _bindingComponent, View _root, Group groupAccount, TextView tvClearCache, TextView tvCookiePolicy, TextView tvDataOfficer, TextView tvDataPortability, ImageView vNavBack) {
        // Zero tracked local fields; the view model is not observed as one.
        super(_bindingComponent, _root, 0);
        this.groupAccount = groupAccount;
        this.tvClearCache = tvClearCache;
        this.tvCookiePolicy = tvCookiePolicy;
        this.tvDataOfficer = tvDataOfficer;
        this.tvDataPortability = tvDataPortability;
        this.vNavBack = vNavBack;
    }

    /**
     * Implementations store the model and announce the change under the view model's BR id.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }
}
