/*
 * Declares the views of the personal feed page and a slot for its FeedViewModel. The abstract
 * setViewModel is left to a subclass, which must fill mViewModel. Each view is set once in the
 * constructor, and 0 passed to the superclass means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import app.batchdownload.ui.FeedViewModel;

/**
 * Views of the personal feed page (activity_personal_feed): the action bar with back, title,
 * search and more, the tab row and the pager. The page's FeedViewModel is held as viewModel.
 */
public abstract class PersonalFeedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ConstraintLayout clActionBar;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final ImageView searchButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Null until setViewModel runs, so getViewModel returns null on a freshly built binding.
     */
    @Nullable
    protected FeedViewModel mViewModel;

    /**
     * The back, more and search buttons are all ImageView, so their order here must match what
     * callers pass, or the wrong view is bound without a compile error.
     */
    public PersonalFeedBinding(Object _bindingComponent, View _root, ImageView backButton, ConstraintLayout clActionBar, ImageView moreButton, ImageView searchButton, TabLayout tabLayout, TextView titleText, ViewPager2 viewPager) {
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.clActionBar = clActionBar;
        this.moreButton = moreButton;
        this.searchButton = searchButton;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable FeedViewModel viewModel);

    @Nullable
    public FeedViewModel getViewModel() {
        return mViewModel;
    }
}
