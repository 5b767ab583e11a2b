/*
 * Binds a subscription offer layout with no variables. The constructor maps twenty-one slots,
 * passes fourteen views to SubscriptionBaseBinding and tags the root with this binding. It then
 * schedules one pass, which only clears the dirty flags, so no view content is set here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class SubscriptionBinding extends SubscriptionBaseBinding {

  /**
   * Ids fill slots 1 to 20 and the root ConstraintLayout is slot 0, giving 21 slots.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivPictureTip, 1);
    sViewsWithIds.put(R.id.tvFestivalTitle, 2);
    sViewsWithIds.put(R.id.tvFestivalDesc, 3);
    sViewsWithIds.put(R.id.llRemainTime, 4);
    sViewsWithIds.put(R.id.tvHour, 5);
    sViewsWithIds.put(R.id.tvMinute, 6);
    sViewsWithIds.put(R.id.tvSecond, 7);
    sViewsWithIds.put(R.id.tvDiscount, 8);
    sViewsWithIds.put(R.id.clSellPrice, 9);
    sViewsWithIds.put(R.id.llBestOffer, 10);
    sViewsWithIds.put(R.id.tvFirstYear, 11);
    sViewsWithIds.put(R.id.tvPrice, 12);
    sViewsWithIds.put(R.id.tvOriginPrice, 13);
    sViewsWithIds.put(R.id.tvEquals, 14);
    sViewsWithIds.put(R.id.tvCancelTip, 15);
    sViewsWithIds.put(R.id.tvConfirm, 16);
    sViewsWithIds.put(R.id.tvTermsOfUse, 17);
    sViewsWithIds.put(R.id.tvPrivacyPolicy, 18);
    sViewsWithIds.put(R.id.tvSubscriptionDesc, 19);
    sViewsWithIds.put(R.id.ivClose, 20);
  }

  public SubscriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 21 must stay above the highest mapped slot, which is 20 for ivClose.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }
  private SubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes fourteen slots in the base constructor's order, starting with clSellPrice (9) and
    // ivClose (20). Slots 1 to 4, 10 and 11 are mapped but not handed on.
    super(bindingComponent, root
        , (ConstraintLayout) bindings[9]
        , (AppCompatImageView) bindings[20]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (AppCompatTextView) bindings[8]
        , (TextView) bindings[14]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[13]
        , (TextView) bindings[12]
        , (TextView) bindings[18]
        , (TextView) bindings[7]
        , (TextView) bindings[19]
        , (TextView) bindings[17]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under R.id.dataBinding, so it can be fetched back from the
    // view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        this.mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Replaces -1 with a single pending bit; the next executeBindings clears it.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no change marks the binding dirty.
    return false;
  }
  // dirty flag
  public long mDirtyFlags = -1L;

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and stores nothing.
    return true;
  }
}
