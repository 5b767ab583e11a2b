/*
 * Holds typed references to a pager screen's views: a frame, a top bar layout with a back button
 * and a full-screen label, and a ViewPager2. The getters return the same views under names that
 * follow the layout ids, so either name reaches the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerScreenBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final AppCompatTextView fullScreenText;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Passes 0 to the base class because the screen has no observable fields. Callers must keep
     * the argument order, since frame and layout are both layout containers.
     */
    public PagerScreenBinding(Object component, View view, FrameLayout frame, ConstraintLayout layout, ImageView backButton, AppCompatTextView fullScreenText, ViewPager2 pager) {
        super(component, view, 0);
        this.frame = frame;
        this.layout = layout;
        this.backButton = backButton;
        this.fullScreenText = fullScreenText;
        this.pager = pager;
    }

    // The views under their layout ids.
    public final ConstraintLayout getClTopLayout() {
        return layout;
    }

    public final ImageView getIvBack() {
        return backButton;
    }

    public final AppCompatTextView getTvFullScreen() {
        return fullScreenText;
    }
}
