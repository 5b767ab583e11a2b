/*
 * Declares a refreshable list layout made of a header, a content column, a loading bar, a
 * swipe-refresh container, a custom RecyclerView and an empty-state text. The constructor sets
 * each into a final field. inflate builds it from item_personal_list_layout, and getTvReload
 * returns the empty text under a second name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView;

public abstract class RefreshListBinding extends ViewDataBinding {
    public static final int sIncludes;

    static {
        sIncludes = 0;
    }

    public RefreshListBinding(Object _bindingComponent, View _root, LinearLayout headerLayout, LinearLayout layoutList, ContentLoadingProgressBar loading, SwipeRefreshLayout refreshLayout, CustomRecyclerView rcvList, TextView tvEmpty) {
        // Zero observable local fields for this layout.
        super(_bindingComponent, _root, 0);
        this.headerLayout = headerLayout;
        // The layoutList argument is stored as contentLayout.
        this.contentLayout = layoutList;
        this.loadingBar = loading;
        this.refreshLayout = refreshLayout;
        this.recyclerView = rcvList;
        this.emptyText = tvEmpty;
    }

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ContentLoadingProgressBar loadingBar;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    /** The reload text of the failed state, the view emptyText holds. */
    public TextView getTvReload() { return emptyText; }

    /**
     * root and attachToRoot follow LayoutInflater: when attachToRoot is false, root only supplies
     * layout params; when true, the inflated view is also added to root.
     */
    public static RefreshListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
                boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.item_personal_list_layout, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
