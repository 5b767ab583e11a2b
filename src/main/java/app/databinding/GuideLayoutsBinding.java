/*
 * Binds a LinearLayout that includes layout_guide and layout_guide2, whose bindings mapBindings
 * returns in slots 1 and 2. The constructor attaches both as contained bindings and calls
 * invalidateAll(), which sets 0x4 here and invalidates both children before requesting a rebind.
 * onFieldChange() sets 0x1 or 0x2 when local field 0 or 1 reports field id 0. hasPendingBindings()
 * checks this binding's flags and then each child. executeBindings() clears the flags and runs
 * each child's pending bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class GuideLayoutsBinding extends GuideBaseBinding  {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Bits: 0x1 first guide changed, 0x2 second guide changed, 0x4 full invalidation; -1 lasts
     * only until the constructor's invalidateAll() replaces it.
     */
    public long dirtyFlags = -1L;

    public GuideLayoutsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, null));
    }

    private GuideLayoutsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, ((StepTextBaseBinding) bindings[1]), ((TextOnlyBinding) bindings[2]));
        // A contained child routes its rebind requests through this binding instead of scheduling
        // its own.
        if (firstGuide != null) {
            setContainedBinding(firstGuide);
        }
        if (secondGuide != null) {
            setContainedBinding(secondGuide);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Children run after the flags are cleared and outside the lock.
        executeBindingsOn(firstGuide);
        executeBindingsOn(secondGuide);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with its own pending work makes the parent report pending too, even when this
        // binding's flags are 0.
        if (firstGuide.hasPendingBindings()) {
            return true;
        }
        if (secondGuide.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is the bit onFieldChange() never sets. Example: invalidateAll() followed by a
            // first-guide change leaves the flags at 0x4 | 0x1 = 0x5.
            dirtyFlags = 0x4L;
        }
        firstGuide.invalidateAll();
        secondGuide.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 or 1 falls through and returns false without touching the
        // flags.
        switch (localFieldId) {
            case 0 : {
                StepTextBaseBinding changedGuide = (StepTextBaseBinding) object;
                return onFirstGuideChanged(fieldId);
            }
            case 1 : {
                TextOnlyBinding changedGuide = (TextOnlyBinding) object;
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x1 only for fieldId 0 and returns true to report a change; other field ids leave
     * the flags alone and return false.
     */
    public final boolean onFirstGuideChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        String[] layouts = {"layout_guide", "layout_guide2"};
        // Slots 1 and 2 pair with layout_guide and layout_guide2, matching the StepTextBaseBinding
        // and TextOnlyBinding casts. The 3 equals the slot count passed to mapBindings.
        includedLayouts.setIncludes(0, layouts, new int[]{1, 2}, new int[]{R.layout.layout_guide, R.layout.layout_guide2});
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
