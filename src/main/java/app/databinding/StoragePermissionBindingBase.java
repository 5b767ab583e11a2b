/*
 * Holds the six views of the privacy and storage dialog, each set once in the constructor; 0
 * passed to the superclass means no observable fields are tracked. There is no inflate method
 * here, so a subclass or the binding utilities must build it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the privacy and storage dialog (dialog_privacy): title, storage block, policy line, and
 * the continue and later buttons.
 */
public abstract class StoragePermissionBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clStorage;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvLater;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvStorageContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Five of the views are TextView, so their order must match what callers pass.
     */
    public StoragePermissionBindingBase(Object _bindingComponent, View _root, ConstraintLayout clStorage, TextView tvContinue, TextView tvLater, TextView tvPrivacyPolicy, TextView tvStorageContent, TextView tvTitle) {
        super(_bindingComponent, _root, 0);
        this.clStorage = clStorage;
        this.tvContinue = tvContinue;
        this.tvLater = tvLater;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvStorageContent = tvStorageContent;
        this.tvTitle = tvTitle;
    }
}
