/*
 * Holds a frame root, a content ConstraintLayout, a RecyclerView, a TabLayout and a ViewPager2 for
 * a tabbed pager screen, and declares refreshContent for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base for layouts with a tab strip and a pager. Every concrete subclass must supply refreshContent.
 */
public abstract class TabPagerBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 pager;

    public TabPagerBaseBinding(Object id, View context, FrameLayout frameLayout, ConstraintLayout constraintLayout, RecyclerView recyclerView, TabLayout tabLayout, ViewPager2 viewPager2) {
        // The parameter named id goes up as the binding component and context as the root; the
        // other five are stored in parameter order.
        super(id, context, 0);
        this.rootFrame = frameLayout;
        this.contentLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.pager = viewPager2;
    }

    /**
     * No code in this class calls it, so whoever holds the binding decides when content is
     * refreshed.
     */
    public abstract void refreshContent();
}
