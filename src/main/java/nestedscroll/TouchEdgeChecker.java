package nestedscroll;

import android.graphics.PointF;
import android.view.View;

/** Checks whether a view can scroll at its edges, delegating to a parent checker when one is set. */
public final class TouchEdgeChecker {
  public boolean enabled;
  public PointF point;
  /**
   * When set, both checks delegate entirely to it, so this instance's point and enabled flag are
   * ignored.
   */
  public TouchEdgeChecker parent;

  public TouchEdgeChecker() {
    enabled = true;
  }

  public final boolean canScrollUpAt(View view) {
    if (parent != null) {
      return parent.canScrollUpAt(view);
    }
    return uh.b_2.a(view, point, enabled);
  }

  public final boolean canScrollDownAt(View view) {
    if (parent != null) {
      return parent.canScrollDownAt(view);
    }
    return uh.b_2.b(view, point);
  }
}
