/*
 * Abstract holder for a list screen's views: a root ConstraintLayout, an icon, a RecyclerView, a
 * title, a subtitle and a divider. Subclasses pass the views in through the constructor, which
 * stores them in final fields and registers no observable fields with the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPageBinding extends ViewDataBinding {

    public static final int bindingVersion = 0;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final View dividerView;

    public ListPageBinding(Object component, View root, ConstraintLayout parent, AppCompatImageView icon, RecyclerView list, TextView title, AppCompatTextView info, View divider) {
        // A field count of 0 tells ViewDataBinding there are no observable data fields to track.
        super(component, root, 0);
        this.rootLayout = parent;
        this.iconView = icon;
        this.recyclerView = list;
        this.titleView = title;
        this.subtitleView = info;
        this.dividerView = divider;
    }

}
