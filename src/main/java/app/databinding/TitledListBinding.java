/*
 * Holds typed references to a RecyclerView and a TextView from a list dialog layout, and inflates
 * that layout detached through data binding's default component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitledListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;

    public TitledListBinding(Object component, View view, RecyclerView list, TextView title) {
        // Passes 0 because the layout has no observable fields to watch.
        super(component, view, 0);
        this.list = list;
        this.title = title;
    }

    public static final int bindingIndex = 0;

    /**
     * A null parent with attachToRoot false returns an unattached root whose layout_ attributes
     * are not yet applied.
     */
    public static TitledListBinding inflate(android.view.LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_language, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
