/*
 * Abstract binding for a layout that includes two sub-layouts. It holds their bindings as typed
 * fields so a subclass can forward invalidation and execution to them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GuideBaseBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;

    @NonNull
    public final StepTextBaseBinding firstGuide;

    @NonNull
    public final TextOnlyBinding secondGuide;

    public GuideBaseBinding(Object component, View rootView, StepTextBaseBinding firstguide, TextOnlyBinding secondguide) {
        // The 2 matches local field ids 0 (firstGuide) and 1 (secondGuide), the two cases
        // GuideLayoutsBinding.onFieldChange() handles.
        super(component, rootView, 2);
        // Keeps the child bindings, which the subclass then adopts through setContainedBinding().
        firstGuide = firstguide;
        secondGuide = secondguide;
    }
}
