/*
 * Connects a host layout to the patch guide layout it includes and keeps the two in step. The
 * constructor links the nested binding as contained, and invalidateAll and executeBindings pass
 * down to it. hasPendingBindings checks both, and onFieldChange marks the host dirty when the
 * nested binding reports a change.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class PatchGuideHostBindingImpl extends PatchGuideHostBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Uses two slots. setIncludes declares that the view in slot 0 includes layout_patch_guide
        // and that its binding goes into slot 1, which is why mapBindings is asked for 2 entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"layout_patch_guide"}, new int[]{1}, new int[]{R.layout.layout_patch_guide});
    }

    public long dirtyFlags = -1L;

    public PatchGuideHostBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, null));
    }

    private PatchGuideHostBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (PlainBaseBinding) bindings[1]);
        PlainBaseBinding guide = this.patchGuide;
        if (guide != null) {
            // Linking the guide as a contained binding makes its rebind requests go through this
            // host.
            setContainedBinding(guide);
        }

        LinearLayout rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        // Clears the host flags first, then runs any pending bindings of the nested guide.
        ViewDataBinding.executeBindingsOn(this.patchGuide);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // The host counts as pending whenever the nested guide still has pending bindings, even
        // with its own flags at 0.
        return this.patchGuide.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidate, and bit 1 is set by onFieldChange. Invalidating the
            // guide too keeps hasPendingBindings true until executeBindings has run on both.
            this.dirtyFlags = 2L;
        }

        this.patchGuide.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            // Local field 0 is the nested guide. Only fieldId 0, which data binding uses for a
            // change to all fields, sets bit 1; the case then falls into default and returns true.
            // Any other field id or local field returns false.
            case 0:
                PlainBaseBinding guideBinding = (PlainBaseBinding) object;
                if (fieldId != 0) {
                    return changed;
                }

                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }

                changed = true;
            default:
                return changed;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
