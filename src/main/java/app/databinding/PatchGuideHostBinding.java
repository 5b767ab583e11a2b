/*
 * Wraps a layout that includes one nested patch guide binding. The base call counts that nested
 * binding as its single observed local field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PatchGuideHostBinding extends ViewDataBinding {

    @NonNull
    public final PlainBaseBinding patchGuide;

    public PatchGuideHostBinding(Object component, View view, PlainBaseBinding patchGuide) {
        super(component, view, 1);
        this.patchGuide = patchGuide;
    }

    public static final int bindingIndex = 0;
}
