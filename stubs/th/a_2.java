// Stand-in for SmartRefreshLayout's RefreshContent (SmartRefreshLayout is not served): only what the app calls.
package th;

/** Marks the wrapper of the scrolling content that a refresh layout moves. */
public interface a_2 {
}
