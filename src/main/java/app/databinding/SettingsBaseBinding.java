/*
 * Holds a settings screen's five row layouts, two switches and six labels, each stored once in the
 * constructor; nothing here inflates a layout or binds data.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout firstLayout;
    @NonNull
    public final ConstraintLayout secondLayout;
    @NonNull
    public final ConstraintLayout thirdLayout;
    @NonNull
    public final ConstraintLayout fourthLayout;
    @NonNull
    public final ConstraintLayout fifthLayout;
    @NonNull
    public final SwitchCompat firstSwitch;
    @NonNull
    public final SwitchCompat secondSwitch;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView fifthLabel;
    @NonNull
    public final TextView sixthLabel;

    public SettingsBaseBinding(Object id, View context, ConstraintLayout constraintLayout, ConstraintLayout topicsBinding, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, SwitchCompat switchMaterial, SwitchCompat switchMaterial2, TextView textView, TextView textView12, TextView imageView, TextView textView2, TextView vpFrag, TextView textView3) {
        // The parameter named id goes up as the binding component and context as the root, with 0
        // observable fields.
        super(id, context, 0);
        // Storage is purely positional: the five ConstraintLayouts, then the two SwitchCompats,
        // then the six TextViews, each in the order given. Parameter names such as topicsBinding,
        // imageView and vpFrag don't describe the views they carry, so callers must go by type and
        // position.
        this.firstLayout = constraintLayout;
        this.secondLayout = topicsBinding;
        this.thirdLayout = constraintLayout2;
        this.fourthLayout = constraintLayout3;
        this.fifthLayout = constraintLayout4;
        this.firstSwitch = switchMaterial;
        this.secondSwitch = switchMaterial2;
        this.firstLabel = textView;
        this.secondLabel = textView12;
        this.thirdLabel = imageView;
        this.fourthLabel = textView2;
        this.fifthLabel = vpFrag;
        this.sixthLabel = textView3;
    }
}
