/*
 * Base for bindings that take their arguments as (root, field count, component) and must supply an
 * onBindingReady hook.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseClearableBinding extends ViewDataBinding {

    public BaseClearableBinding(View root, int localFieldCount, Object dataBindingComponent) {
        super(dataBindingComponent, root, localFieldCount);
    }

    public abstract void onBindingReady();
}
