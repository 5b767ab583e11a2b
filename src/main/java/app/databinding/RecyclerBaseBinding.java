/*
 * Abstract binding that exposes one RecyclerView, passed in by a subclass after view mapping; it
 * registers no observed local fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;

    @NonNull
    public final RecyclerView mainList;

    public RecyclerBaseBinding(Object component, View rootView, RecyclerView mlist) {
        super(component, rootView, 0);
        mainList = mlist;
    }
}
