/*
 * Abstract binding base that holds twenty-two views and a public HomeViewModel variable, and
 * leaves setViewModel to a subclass. The views range from an app bar, a coordinator, a pager and
 * tabs to rows of image and text views. It reserves four local field slots for observables that a
 * subclass may register.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.home.HomeViewModel;
import selnevia.instagram.video.downloader.photo.view.view.HomeTaskView;
import selnevia.instagram.video.downloader.photo.view.view.MoveContainer;

public abstract class MainBinding2 extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final MaterialCardView cvCard;
  @NonNull
  public final CardView cvAd;
  @NonNull
  public final ConstraintLayout clRoot;
  @NonNull
  public final EditText editText;

  @NonNull
  public final CoordinatorLayout coordinator;
  @NonNull
  public final ViewPager2 pager;
  @NonNull
  public final TabLayout tabLayout;
  // variables
  public HomeViewModel viewModel;
  @NonNull
  public final HomeTaskView taskView;

  @NonNull
  public final AppCompatImageView ivFirst;

  @NonNull
  public final AppCompatImageView ivSecond;

  @NonNull
  public final AppCompatImageView ivThird;

  @NonNull
  public final MoveContainer moveContainer;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvFourth;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvFifth;

  @NonNull
  public final TextView tvSixth;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Arguments are positional, and several share a type: six TextViews and three
   * AppCompatImageViews. Swapping two of them still compiles but binds the wrong view, and this
   * order also differs from the field declaration order.
   */
  public MainBinding2(Object _bindingComponent, View _root, FrameLayout flContainer, AppBarLayout appBar,
      MaterialCardView cvCard, ConstraintLayout clRoot, CardView cvAd, EditText editText,
      CoordinatorLayout coordinator, HomeTaskView taskView, AppCompatImageView ivFirst, AppCompatImageView ivSecond, AppCompatImageView ivThird, TabLayout tabLayout, MoveContainer moveContainer, TextView tvFirst, TextView tvSecond, TextView tvThird, TextView tvFourth, RelativeLayout rlLayout, TextView tvFifth, TextView tvSixth, View divider, ViewPager2 pager) {
    // Reserves local field ids 0 to 3 for a subclass's observable registrations.
    super(_bindingComponent, _root, 4);
    this.flContainer = flContainer;
    this.appBar = appBar;
    this.cvCard = cvCard;
    this.clRoot = clRoot;
    this.cvAd = cvAd;
    this.editText = editText;
    this.coordinator = coordinator;
    this.taskView = taskView;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.tabLayout = tabLayout;
    this.moveContainer = moveContainer;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.rlLayout = rlLayout;
    this.tvFifth = tvFifth;
    this.tvSixth = tvSixth;
    this.divider = divider;
    this.pager = pager;
  }

  /**
   * Not implemented here; the subclass decides how the new model is stored and what gets rebound.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

}
