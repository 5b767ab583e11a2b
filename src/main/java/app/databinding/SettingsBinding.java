/*
 * Binds the settings screen: rows for notifications, saved media, language and folder choice, each
 * with icon and text views, plus two switches and labels for subscription, privacy policy and
 * version. The two-argument constructor maps all 20 ids at once. A private constructor picks 13
 * entries from the array, passes them through the view-taking constructor to the parent class,
 * then tags the root and requests a rebind. The rebind hooks keep a dirty flag and push no data
 * into views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class SettingsBinding extends SettingsBaseBinding {

    @Nullable
    public static final SparseIntArray sViewIds;
    /**
     * Has no initializer, so it is 0 until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tvTitle, 1);
        sViewIds.put(R.id.clNotification, 2);
        sViewIds.put(R.id.ivNotification, 3);
        sViewIds.put(R.id.tvNotification, 4);
        sViewIds.put(R.id.switchNotification, 5);
        sViewIds.put(R.id.clMySavedMedia, 6);
        sViewIds.put(R.id.ivMySaved, 7);
        sViewIds.put(R.id.tvMySavedMedia, 8);
        sViewIds.put(R.id.switchMySavedMedia, 9);
        sViewIds.put(R.id.clLanguage, 10);
        sViewIds.put(R.id.ivLanguage, 11);
        sViewIds.put(R.id.tvLanguage, 12);
        sViewIds.put(R.id.tvSelectedLanguage, 13);
        sViewIds.put(R.id.clChooseFolder, 14);
        sViewIds.put(R.id.ivChooseFolder, 15);
        sViewIds.put(R.id.tvChooseFolder, 16);
        sViewIds.put(R.id.tvSelectedFolder, 17);
        sViewIds.put(R.id.tvCancelSubscription, 18);
        sViewIds.put(R.id.tvPrivacyPolicy, 19);
        sViewIds.put(R.id.tvVersion, 20);
    }

    /**
     * Forwards the 13 views unchanged. Calling it directly skips the root tagging and the initial
     * rebind done by the private constructor.
     */
    public SettingsBinding(Object bindingComponent, View root, ConstraintLayout clLanguage, ConstraintLayout clMySavedMedia,
                           ConstraintLayout clNotification, ConstraintLayout clChooseFolder, ConstraintLayout clAds,
                           SwitchCompat switchNotification, SwitchCompat switchMySavedMedia, TextView ivNotification,
                           TextView ivMySaved, TextView ivLanguage, TextView ivChooseFolder, TextView tvPrivacyPolicy,
                           TextView tvAds) {
        super(bindingComponent, root, clLanguage, clMySavedMedia, clNotification, clChooseFolder, clAds,
                switchNotification, switchMySavedMedia, ivNotification, ivMySaved, ivLanguage, ivChooseFolder,
                tvPrivacyPolicy, tvAds);
    }

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots: the root at index 0 and the table's ids at 1 to 20, so R.id.tvVersion
        // lands at index 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each array entry goes to the parameter at the same position in the view-taking
        // constructor, so bindings[0], the root layout, is the second ConstraintLayout argument.
        // Every cast must match the view at its slot, or construction throws ClassCastException.
        this(bindingComponent, root, (ConstraintLayout) bindings[14],
                (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[10],
                (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[2],
                (SwitchCompat) bindings[9], (SwitchCompat) bindings[5], (TextView) bindings[18],
                (TextView) bindings[19], (TextView) bindings[17], (TextView) bindings[13],
                (TextView) bindings[1], (TextView) bindings[20]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
