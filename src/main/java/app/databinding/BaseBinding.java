/*
 * Thin abstract base that takes the root view first and forwards binding component, root and local
 * field count to ViewDataBinding in the library's order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {

    public BaseBinding(@NonNull View root, int localFieldCount, @Nullable Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);

    }

}
