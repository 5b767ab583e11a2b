package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {
    @NonNull


    public final RecyclerView recyclerView;

    public BaseListBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        // Passes 1 instead of 0 as the second super argument. ListBinding3 then handles local
        // field id 0 in onFieldChange.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }

}
