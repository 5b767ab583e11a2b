// Stand-in for SmartRefreshLayout's SmartUtil (SmartRefreshLayout is not served): only what the app calls.
package uh;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/** Scroll checks on the content view of a refresh layout. */
public final class b_2 {
    private b_2() {
    }

    /**
     * Whether the content can load more: nothing under the touch point can still scroll down, and
     * the content is either allowed to load while not full or can scroll up.
     */
    public static boolean a(View view, PointF touch, boolean contentFull) {
        if (view.canScrollVertically(1) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup && touch != null && !d(view)) {
            ViewGroup group = (ViewGroup) view;
            PointF offset = new PointF();
            for (int i = group.getChildCount(); i > 0; i--) {
                View child = group.getChildAt(i - 1);
                if (f(group, child, touch.x, touch.y, offset)) {
                    touch.offset(offset.x, offset.y);
                    boolean can = a(child, touch, contentFull);
                    touch.offset(-offset.x, -offset.y);
                    return can;
                }
            }
        }
        return contentFull || view.canScrollVertically(-1);
    }

    /** Whether the content can be pulled to refresh: nothing under the touch point can still scroll up. */
    public static boolean b(View view, PointF touch) {
        if (view.canScrollVertically(-1) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup && touch != null) {
            ViewGroup group = (ViewGroup) view;
            PointF offset = new PointF();
            for (int i = group.getChildCount(); i > 0; i--) {
                View child = group.getChildAt(i - 1);
                if (f(group, child, touch.x, touch.y, offset)) {
                    touch.offset(offset.x, offset.y);
                    boolean can = b(child, touch);
                    touch.offset(-offset.x, -offset.y);
                    return can;
                }
            }
        }
        return true;
    }

    /** Whether the view scrolls its own content (lists, scroll views, web views, nested scrolling children). */
    public static boolean d(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView || view instanceof NestedScrollingChild;
    }

    /**
     * Whether the point (x, y) of the group falls inside the visible child; outOffset gets what to
     * add to the point to have it in the child's coordinates.
     */
    public static boolean f(View group, View child, float x, float y, PointF outOffset) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float localX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
        float localY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
        boolean inside = localX >= 0 && localY >= 0 && localX < child.getWidth() && localY < child.getHeight();
        if (inside && outOffset != null) {
            outOffset.set(localX - x, localY - y);
        }
        return inside;
    }
}
