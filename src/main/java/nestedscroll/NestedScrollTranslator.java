/*
 * Shifts a content view and its header and footer by an offset, and replays an animated scroll
 * onto an inner scroll target. Edge queries go to a TouchEdgeChecker for anchorView, each gated by
 * one of two flags. startScroll must run before the animation, so that scrollOffset holds the
 * baseline onAnimationUpdate subtracts from each frame.
 */
package nestedscroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/** Wraps a content view: translates it with its fixed header and footer and scrolls its scrollable target. */
public final class NestedScrollTranslator implements th.a_2, ValueAnimator.AnimatorUpdateListener {
  public final View rootView;
  public View anchorView;
  public View scrollTarget;
  /**
   * Holds the last animated value applied; each frame scrolls only the change from it.
   */
  public int scrollOffset;
  public View headerView;
  public View footerView;
  public boolean allowDownward;
  public boolean allowUpward;
  public final TouchEdgeChecker edgeChecker;

  public NestedScrollTranslator(@NonNull View view) {
    scrollOffset = 0;
    allowDownward = true;
    allowUpward = true;
    edgeChecker = new TouchEdgeChecker();
    scrollTarget = view;
    rootView = view;
    anchorView = view;
  }

  /** Returns the last child containing the point, descending into it where allowed; otherwise the fallback. */
  public static View findScrollTarget(View view, PointF pointf, View fallback) {

    // Children are tried from last to first and the first hit is returned, so children drawn later
    // win.
    if ( view instanceof ViewGroup) {
      ViewGroup viewgroup = (ViewGroup) view;
      PointF childOffset = new PointF();
      for (int i = viewgroup.getChildCount(); i > 0;) {
        view = viewgroup.getChildAt(i - 1);
        boolean contains = uh.b_2.f(viewgroup, view, pointf.x, pointf.y, childOffset);
        if (!contains) {
          i--;
          continue;
        }
        // The point is shifted into the child's coordinates and then back, leaving the caller's
        // PointF unchanged; the recursion yields fallback if that child has no hit child of its
        // own.
        if (view instanceof ViewPager || !uh.b_2.d(view)) {
          pointf.offset(childOffset.x, childOffset.y);
          view = findScrollTarget(view, pointf, fallback);
          pointf.offset(-childOffset.x, -childOffset.y);
        }
        return view;
      }

    }
    return fallback;
  }

  public final boolean canScrollUp() {
    if (allowUpward) {
      return edgeChecker.canScrollUpAt(anchorView);
    }
    return false;
  }

  public final boolean canScrollDown() {
    if (allowDownward) {
      return edgeChecker.canScrollDownAt(anchorView);
    }
    return false;
  }

  /**
   * Example: offset 30 with a found header moves the header to 30 and holds the root at 0; offset
   * -20 with a found footer does the same for the footer; with both ids -1 the root takes the
   * offset itself.
   */
  public final void translateViews(int offset, int headerViewId, int footerViewId) {

    boolean adjusted = false;
    View parent = rootView;
    if (headerViewId != -1) {
      View headerview = parent.findViewById(headerViewId);
      if (headerview != null) {
        if (offset > 0) {
          headerview.setTranslationY(offset);
          adjusted = true;
        }
        else if (headerview.getTranslationY() > 0.0F) {
          headerview.setTranslationY(0.0F);
        }
      }
    }

    translate: {
      if(footerViewId != -1) {
        View footerView = parent.findViewById(footerViewId);
        if (footerView != null) {
          if (offset < 0) {
            footerView.setTranslationY(offset);
            parent.setTranslationY(0.0F);
            break translate;
          }
          if (footerView.getTranslationY() < 0.0F) {
            footerView.setTranslationY(0.0F);
          }
        }
      }
      if (!adjusted) {
          parent.setTranslationY(offset);
      }else {
        parent.setTranslationY(0.0F);
      }
    }
    // These are the fields, not the local footerView above.
    if (headerView != null) {
      headerView.setTranslationY(Math.max(0, offset));
    }
    if (footerView != null) {
      footerView.setTranslationY(Math.min(0, offset));
    }
  }

  /**
   * Returns this only when a negative dy finds canScrollVertically(1) true or a positive dy finds
   * canScrollVertically(-1) true; otherwise it returns null.
   */
  public NestedScrollTranslator startScroll(int dy){
    if (scrollTarget == null || dy == 0) {
          return null;
    }
    if (dy < 0 && scrollTarget.canScrollVertically(1)) {
      scrollOffset = dy;
      return this;
    }
    if (dy > 0 && scrollTarget.canScrollVertically(-1)) {
      scrollOffset = dy;
      return this;
    }
    return null;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueanimator) {
    int i = (Integer) valueanimator.getAnimatedValue();
    try {
      // Example: scrollOffset -40, value -25 and scaleY 1 give 15 pixels; the int cast truncates
      // toward zero.
      float distance = (i - scrollOffset) * scrollTarget.getScaleY();
      if (scrollTarget instanceof AbsListView) {
        AbsListView listView = (AbsListView) scrollTarget;
        listView.scrollListBy((int) distance);
      }else {
        scrollTarget.scrollBy(0, (int) distance);
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
    // This is advanced even when the scroll threw, so a failed frame is not retried.
    scrollOffset = i;
  }

}
