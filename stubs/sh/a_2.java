// Stand-in for SmartRefreshLayout's SimpleComponent (SmartRefreshLayout is not served): only what the app calls.
package sh;

import android.view.View;
import android.widget.RelativeLayout;

/** A refresh header or footer made around an existing view, which it keeps. */
public abstract class a_2 extends RelativeLayout {
    protected final View wrappedView;

    protected a_2(View wrapped) {
        super(wrapped.getContext());
        this.wrappedView = wrapped;
    }
}
