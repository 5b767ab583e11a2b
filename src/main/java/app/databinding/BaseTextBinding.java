/*
 * Base holding four text views for a binding with no inflate method of its own; the subclass
 * supplies the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {
    /**
     * Observable field count given to ViewDataBinding; zero means no watched fields.
     */
    public static final int rootFlag = 0;
    @NonNull


    public final TextView textOne;
    @NonNull


    public final TextView textTwo;
    @NonNull


    public final TextView textThree;
    @NonNull


    public final TextView textFour;

    public BaseTextBinding(Object _bindingComponent, View _root, TextView textOne, TextView textTwo, TextView textThree, TextView textFour) {
        super(_bindingComponent, _root, rootFlag);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

}
