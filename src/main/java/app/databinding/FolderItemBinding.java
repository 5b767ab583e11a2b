/*
 * Binds one account item row. The constructor asks mapBindings for fourteen slots, keyed by the
 * ids in viewIndexMap with slot 0 as the tagged root. It passes nine of the views to
 * BaseFolderItemBinding and tags the root with the binding. The row has no variables, so the rest
 * is dirty-flag bookkeeping that invalidateAll sets and executeBindings clears. A caller can find
 * this binding from the row view through the R.id.dataBinding tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public final class FolderItemBinding extends BaseFolderItemBinding {


    /**
     * Id-to-slot table; the slot numbers 1 to 13 are the indices the private constructor reads, so
     * changing one here means changing the matching cast below.
     */
    @Nullable

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public FolderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View _root) {
        // A count of 14 covers slot 0 (the root) plus the thirteen ids put in viewIndexMap.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 14, null, viewIndexMap));
    }

    private FolderItemBinding(DataBindingComponent bindingComponent, View _root, Object[] mapBindings) {

        // Worked mapping: saveImage gets slot 13 (ivChecked), moreImage slot 5 (ivMore),
        // profileImage slot 3 (ivProfile), userNameText slot 8 (tvFolderName), folderNameText slot
        // 9 (tvRename), renameText slot 10 (tvSavePath), savePathText slot 4 (tvUserName),
        // checkedImage slot 12 (viewCheckedBg) and coverView slot 11 (viewCover).
        super(bindingComponent, _root, (AppCompatImageView) mapBindings[13], (AppCompatImageView) mapBindings[5],
                (AppCompatImageView) mapBindings[3], (TextView) mapBindings[8], (TextView) mapBindings[9],
                (TextView) mapBindings[10], (TextView) mapBindings[4], (RtlCompatImageView) mapBindings[12],
                (View) mapBindings[11]);

        // The clContent, clFolder, clProfile and ivDownloadInfo views are cast into locals only
        // and are not kept in any field.
        final androidx.constraintlayout.widget.ConstraintLayout clContent = (androidx.constraintlayout.widget.ConstraintLayout) mapBindings[1];
        final androidx.constraintlayout.widget.ConstraintLayout clFolder = (androidx.constraintlayout.widget.ConstraintLayout) mapBindings[6];
        final androidx.constraintlayout.widget.ConstraintLayout clProfile = (androidx.constraintlayout.widget.ConstraintLayout) mapBindings[2];
        final androidx.appcompat.widget.AppCompatImageView ivDownloadInfo = (androidx.appcompat.widget.AppCompatImageView) mapBindings[7];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Tagging the root ties this binding to the row view so it can be looked up from the view
        // alone.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    static {
        viewIndexMap.put(R.id.clContent, 1);
        viewIndexMap.put(R.id.clProfile, 2);
        viewIndexMap.put(R.id.ivProfile, 3);
        viewIndexMap.put(R.id.tvUserName, 4);
        viewIndexMap.put(R.id.ivMore, 5);
        viewIndexMap.put(R.id.clFolder, 6);
        viewIndexMap.put(R.id.ivDownloadInfo, 7);
        viewIndexMap.put(R.id.tvFolderName, 8);
        viewIndexMap.put(R.id.tvRename, 9);
        viewIndexMap.put(R.id.tvSavePath, 10);
        viewIndexMap.put(R.id.viewCover, 11);
        viewIndexMap.put(R.id.viewCheckedBg, 12);
        viewIndexMap.put(R.id.ivChecked, 13);
    }

    /**
     * Replaced by 1 as soon as the constructor calls invalidateAll, so the first frame after
     * inflation runs executeBindings once.
     */
    public long dirtyFlags = -1;


    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero flag counts as pending; the lock matches the writes in invalidateAll and
        // executeBindings.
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
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {

        // Clearing the flags is all a rebind does here.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted while keeping nothing.
        return true;
    }
}
