package app.player;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Layout state of the player's control view, shared with the runnables that lay it out: which
 * views there are, whether the controls show in their minimal form (visible), and the scrubber
 * state (1 hidden, 3 left as it is, anything else shown). The control view fills the fields when
 * it is inflated.
 */
public final class ControlVisibility {
    public final Context context;
    public final View controlView;

    /** The time bar; its bottom margin is dropped while the controls are minimal. */
    public View progressView;
    public int state;
    public boolean visible;

    /** The buttons whose visibility follows the minimal form. */
    public final ArrayList<View> views = new ArrayList<>();

    public ViewGroup primaryLineGroup;
    public ViewGroup secondLineGroup;
    public View leadingView;
    public View vrView;
    public View vrButton;
    public final ValueAnimator vrFadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator vrFadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);

    public ControlVisibility(Context context, View controlView) {
        this.context = context;
        this.controlView = controlView;
    }

    /** The width a view takes in its line: its own width plus its start and end margins. */
    public static int measureWidth(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            width += margins.leftMargin + margins.rightMargin;
        }
        return width;
    }

    /**
     * The views left out of the minimal form: the bottom bar and the previous, next, rewind and
     * fast-forward buttons.
     */
    public static boolean isExcluded(View view) {
        int id = view.getId();
        return id == com.google.android.exoplayer2.ui.R.id.exo_bottom_bar
                || id == com.google.android.exoplayer2.ui.R.id.exo_prev
                || id == com.google.android.exoplayer2.ui.R.id.exo_next
                || id == com.google.android.exoplayer2.ui.R.id.exo_rew
                || id == com.google.android.exoplayer2.ui.R.id.exo_rew_with_amount
                || id == com.google.android.exoplayer2.ui.R.id.exo_ffwd
                || id == com.google.android.exoplayer2.ui.R.id.exo_ffwd_with_amount;
    }
}
