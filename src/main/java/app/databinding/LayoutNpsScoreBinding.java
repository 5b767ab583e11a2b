package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the score page (layout_nps_score): the row of scores and the cancel button.
 */
public abstract class LayoutNpsScoreBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final RecyclerView scoreList;

    public LayoutNpsScoreBinding(Object _bindingComponent, View _root, ImageView cancelButton, RecyclerView scoreList) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.scoreList = scoreList;
    }
}
