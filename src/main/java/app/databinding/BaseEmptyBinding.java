/*
 * Base for bindings that hold no view fields; its constructor reorders root, observable field
 * count and component into ViewDataBinding's order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseEmptyBinding extends ViewDataBinding {
    public static final int rootFlag = 0;

    public BaseEmptyBinding(View _root, int localFieldCount, Object _bindingComponent) {
        super(_bindingComponent, _root, localFieldCount);
    }

}
