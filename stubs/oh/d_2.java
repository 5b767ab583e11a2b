// Stand-in for SmartRefreshLayout's RefreshHeader (SmartRefreshLayout is not served): only what the app calls.
package oh;

/** Marks a view as the header shown when the content is pulled down. */
public interface d_2 {
}
