/*
 * Holds the back button, contact and footer views of the data portability page for the binding
 * implementation to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the data portability page (activity_data_portability): back, contact and footer.
 */
public abstract class ActivityDataPortabilityBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvFooter;

    @NonNull
    public final ImageView vNavBack;

    public ActivityDataPortabilityBinding(Object _bindingComponent, View _root, TextView tvContact, TextView tvFooter, ImageView vNavBack) {
        // Zero tracked local fields: none of the views follows an observable value.
        super(_bindingComponent, _root, 0);
        this.tvContact = tvContact;
        this.tvFooter = tvFooter;
        this.vNavBack = vNavBack;
    }
}
