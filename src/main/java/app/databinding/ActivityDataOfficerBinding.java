/*
 * Holds the five views of the data officer page, passed in by the binding implementation and fixed
 * for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the data officer page (activity_data_officer): back, description, contact, address
 * block and footer.
 */
public abstract class ActivityDataOfficerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutAddress;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFooter;

    @NonNull
    public final ImageView vNavBack;

    /**
     * Callers supply the views in this parameter order, which need not match their slot numbers in
     * the layout map.
     */
    public ActivityDataOfficerBinding(Object _bindingComponent, View _root, LinearLayout layoutAddress, TextView tvContact, TextView tvDesc, TextView tvFooter, ImageView vNavBack) {
        // Zero observable local fields: none of these views is driven by a tracked value.
        super(_bindingComponent, _root, 0);
        this.layoutAddress = layoutAddress;
        this.tvContact = tvContact;
        this.tvDesc = tvDesc;
        this.tvFooter = tvFooter;
        this.vNavBack = vNavBack;
    }
}
