/*
 * Binds a player control overlay: an avatar and user name, a MyTimeBar with progress and duration
 * texts, previous, play and next buttons, speed, loop, share and ringtone buttons, a ringtone tip
 * and spacers. The constructor maps the tree into 25 slots, hands fourteen views to
 * VideoControlsBinding, casts the other ten mapped views without keeping them, tags the root and
 * marks a rebind pending. No data is bound; the remaining methods only set and read dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.playcontrol.MyTimeBar;

public final class VideoPlayerBinding extends VideoControlsBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // These are slots 1 to 24 in this order, with slot 0 reserved for the root. Adding an id
        // means giving it slot 25 and raising the count passed to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.flAvatar, 1);
        viewIdMap.put(R.id.ivAvatar, 2);
        viewIdMap.put(R.id.tvUserName, 3);
        viewIdMap.put(R.id.clVideoInfo, 4);
        viewIdMap.put(R.id.timeBar, 5);
        viewIdMap.put(R.id.llTime, 6);
        viewIdMap.put(R.id.tvProgress, 7);
        viewIdMap.put(R.id.tvDuration, 8);
        viewIdMap.put(R.id.clPlayMenu, 9);
        viewIdMap.put(R.id.ivPrevious, 10);
        viewIdMap.put(R.id.ivPlay, 11);
        viewIdMap.put(R.id.ivNext, 12);
        viewIdMap.put(R.id.space, 13);
        viewIdMap.put(R.id.clOperationMenu, 14);
        viewIdMap.put(R.id.ivSpeed, 15);
        viewIdMap.put(R.id.ivLoop, 16);
        viewIdMap.put(R.id.ivShare, 17);
        viewIdMap.put(R.id.ivRingtone, 18);
        viewIdMap.put(R.id.clRingtoneTip, 19);
        viewIdMap.put(R.id.ivTipDown, 20);
        viewIdMap.put(R.id.space1, 21);
        viewIdMap.put(R.id.space2, 22);
        viewIdMap.put(R.id.space3, 23);
        viewIdMap.put(R.id.space4, 24);
    }

    /**
     * The value is -1 only until the constructor's invalidateAll sets it to 1; after that, this
     * class writes only 1 or 0.
     */
    public long dirtyFlags = -1L;

    public VideoPlayerBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 25 is the root plus the 24 mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 25, null, viewIdMap));
    }

    private VideoPlayerBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The arguments follow the id names alphabetically, not slot order: clRingtoneTip 19,
        // flAvatar 1, ivAvatar 2, ivLoop 16, ivNext 12, ivPlay 11, ivPrevious 10, ivRingtone 18,
        // ivShare 17, ivSpeed 15, timeBar 5, tvDuration 8, tvProgress 7, tvUserName 3. Swapping
        // two views of the same type, such as ivNext and ivPlay, still compiles but wires the
        // wrong button.
        super(dataBindingComponent, view,
                (ConstraintLayout) bindings[19],
                (FrameLayout) bindings[1],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[16],
                (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[18],
                (AppCompatImageView) bindings[17],
                (AppCompatImageView) bindings[15],
                (MyTimeBar) bindings[5],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (AppCompatTextView) bindings[3]);
        // Views without fields are still type-checked
        ConstraintLayout operationMenuLayout = (ConstraintLayout) bindings[14];
        ConstraintLayout playMenuLayout = (ConstraintLayout) bindings[9];
        ConstraintLayout videoInfoLayout = (ConstraintLayout) bindings[4];
        // ivTipDown only has to be some ImageView, while llTime in slot 6 must be a
        // ConstraintLayout; a null slot passes any of these casts.
        ImageView tipDownImage = (ImageView) bindings[20];
        ConstraintLayout timeLayout = (ConstraintLayout) bindings[6];
        Space space = (Space) bindings[13];
        Space space1 = (Space) bindings[21];
        Space space2 = (Space) bindings[22];
        Space space3 = (Space) bindings[23];
        Space space4 = (Space) bindings[24];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // This registers the binding on its root so that DataBindingUtil returns this instance for
        // the view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 observable fields, so there is nothing to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this only marks the pending rebind as done.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until executeBindings first runs, and again after
            // each invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is set before scheduling, so the scheduled pass sees a pending rebind.
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, and the value is discarded.
        return true;
    }
}
