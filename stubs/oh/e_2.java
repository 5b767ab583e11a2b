// Stand-in for SmartRefreshLayout's RefreshFooter (SmartRefreshLayout is not served): only what the app calls.
package oh;

/** Marks a view as the footer shown when the content is pulled up to load more. */
public interface e_2 {
}
