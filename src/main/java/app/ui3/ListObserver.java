/*
 * Runs one of two bodies, picked by classId. Id 0 takes a map of lists and refreshes a
 * StoryHomeFragment's highlight adapter and header from the list under the fragment's key. Any
 * other id reacts to the ad-free state on InsFragment. The frequent panel gets a posted runnable,
 * DelayedDismissRunnable when ad-free and y_2 otherwise. The bottom banner is removed or shown,
 * and the banner container's visibility follows the same state.
 */
package app.ui3;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.y_2;

import app.databinding.MainBinding2;
import app.databinding.RecyclerBinding;

import app.home2.BannerAdHolder;
import app.home2.HomeTabController;
import app.home2.InsFragment;

import app.insta.model.InsMediaLink;

import app.qa.ui.HighlightAdapter;

import app.util3.ViewUtils;

import billing.VipManager;

import delayed.DelayedDismissRunnable;

import app.discover.FrequentlyFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ListObserver implements Observer {
    public final int classId;
    public final Fragment target;

    public ListObserver(int n, Fragment fragment) {
        this.classId = n;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int n = this.classId;
        Fragment fragment = this.target;
        // The class id selects which observer body runs.
        switch (n) {
            case 0: {
                StoryHomeFragment storyHome = (StoryHomeFragment) fragment;
                ConcurrentHashMap map = (ConcurrentHashMap) value;
                String key = storyHome.getListKey();
                // ConcurrentHashMap rejects null keys, so a null list key is looked up as the
                // empty string instead of throwing.
                List list = (List) map.get(key == null ? "" : key);
                // A missing entry leaves both the adapter and the header as they were.
                if (list != null) {
                    HighlightAdapter adapter = storyHome.getHighlightAdapter();
                    Collection collection = (Collection) list;
                    // An empty list keeps the previous items in the adapter but hides the header.
                    if (!collection.isEmpty()) {
                        // The adapter's own list is cleared and refilled in place, then
                        // notifyDataSetChanged redraws every row.
                        ArrayList<InsMediaLink> items = adapter.items;
                        items.clear();
                        items.addAll(collection);
                        adapter.notifyDataSetChanged();
                    }
                    View headerView = storyHome.getHeaderView();
                    if (headerView != null) {
                        headerView.setVisibility(collection.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }
                return;
            }
            default: {
                InsFragment insFragment = (InsFragment) fragment;
                // The ad-free flag is read here and again for the container below. Both branches
                // null-check the pager helper, binding and recycler view, so a missing one just
                // skips that step.
                if (VipManager.isAdFree()) {
                    HomeTabController tabController = insFragment.getPagerHelper();
                    if (tabController != null) {
                        FrequentlyFragment panel = tabController.getFrequentAdapter();
                        RecyclerBinding binding = panel.binding;
                        if (binding != null) {
                            View contentView = binding.recyclerView;
                            if (contentView != null) {
                                // Posting queues the runnable on the view's UI thread to run
                                // later, not during this call.
                                contentView.post(new DelayedDismissRunnable(panel, 14));
                            }
                        }
                    }
                    BannerAdHolder bannerAdHolder = insFragment.getAdHelper();
                    if (bannerAdHolder != null) {
                        bannerAdHolder.removeBottomAd();
                    }
                } else {
                    HomeTabController tabController = insFragment.getPagerHelper();
                    if (tabController != null) {
                        FrequentlyFragment panel = tabController.getFrequentAdapter();
                        RecyclerBinding binding = panel.binding;
                        if (binding != null) {
                            View contentView = binding.recyclerView;
                            if (contentView != null) {
                                contentView.post(new y_2(panel, 12));
                            }
                        }
                    }
                    BannerAdHolder bannerAdHolder = insFragment.getAdHelper();
                    if (bannerAdHolder != null) {
                        bannerAdHolder.showBannerAd();
                    }
                }
                MainBinding2 insBinding = insFragment.getBinding();
                boolean showBanner = !VipManager.isAdFree();
                // The container's visibility is set after both branches from whether ads should
                // show, so it tracks the same flag whichever branch ran.
                int visibility = ViewUtils.visibleOrGone(showBanner);
                insBinding.flContainer.setVisibility(visibility);
                return;
            }
        }
    }
}
