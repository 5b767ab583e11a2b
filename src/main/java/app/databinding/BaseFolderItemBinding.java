/*
 * Holds the views of one account item row and inflates that row layout. FolderItemBinding fills
 * these fields from its id slots, and the field names do not always match the views they get. A
 * caller inflates through the static method with the list's parent group. After construction the
 * fields are fixed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public abstract class BaseFolderItemBinding extends ViewDataBinding {
    /**
     * Used as the observable field count for ViewDataBinding, so no LiveData or observable slots
     * exist for this row.
     */
    public static final int rootFlag = 0;

    @NonNull


    public final AppCompatImageView saveImage;

    @NonNull


    public final AppCompatImageView moreImage;

    @NonNull


    public final AppCompatImageView profileImage;

    @NonNull


    public final TextView userNameText;

    @NonNull


    public final TextView folderNameText;

    @NonNull


    public final TextView renameText;

    @NonNull


    public final TextView savePathText;

    @NonNull


    public final RtlCompatImageView checkedImage;

    @NonNull
    public final View coverView;

    /**
     * FolderItemBinding passes, in order, the views with ids ivChecked, ivMore, ivProfile,
     * tvFolderName, tvRename, tvSavePath, tvUserName, viewCheckedBg and viewCover, so several
     * fields hold a view other than the one their name suggests.
     */
    public BaseFolderItemBinding(Object _bindingComponent, View _root, AppCompatImageView saveImage, AppCompatImageView moreImage, AppCompatImageView profileImage, TextView userNameText, TextView folderNameText, TextView renameText, TextView savePathText, RtlCompatImageView checkedImage, View coverView) {
        super(_bindingComponent, _root, rootFlag);

        this.saveImage = saveImage;
        this.moreImage = moreImage;
        this.profileImage = profileImage;
        this.userNameText = userNameText;
        this.folderNameText = folderNameText;
        this.renameText = renameText;
        this.savePathText = savePathText;
        this.checkedImage = checkedImage;
        this.coverView = coverView;
    }

    /**
     * The root group supplies the layout params for the row; with attachToRoot true the view is
     * also added to it at once, which a RecyclerView adapter must not request because the
     * RecyclerView adds item views itself.
     */
    public static BaseFolderItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
                boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.layout_item_account, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
