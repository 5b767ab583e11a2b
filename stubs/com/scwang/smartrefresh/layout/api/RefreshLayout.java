// Stand-in for SmartRefreshLayout 1.x (not served here): only what the app calls.
package com.scwang.smartrefresh.layout.api;

/** A layout that loads more content when its list is scrolled to the end. */
public interface RefreshLayout {
    /** Ends the current load, so the next scroll to the end may load again. */
    RefreshLayout finishLoadMore();
}
