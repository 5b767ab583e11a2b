/*
 * Gives a help-list row typed access to its title bar, arrow, content column, type and title
 * labels, and eight answer text slots. The class only stores references and sets no text,
 * visibility or listener itself. Rows are created through inflate, which routes layout_qa_item
 * through data binding and returns this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one question row of the help list (layout_qa_item): the title bar that toggles the row,
 * the direction arrow, and the content column with up to eight answer lines.
 */
public abstract class BaseOptionsListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView ivDirect;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Exactly eight answer slots exist, and nothing here hides or clears the ones a question does
     * not use.
     */
    @NonNull
    public final TextView tvOption1;

    @NonNull
    public final TextView tvOption2;

    @NonNull
    public final TextView tvOption3;

    @NonNull
    public final TextView tvOption4;

    @NonNull
    public final TextView tvOption5;

    @NonNull
    public final TextView tvOption6;

    @NonNull
    public final TextView tvOption7;

    @NonNull
    public final TextView tvOption8;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    /**
     * Arguments are matched by position only. Two TextView arguments in the wrong order still
     * compile but put each reference on the wrong line.
     */
    public BaseOptionsListBinding(Object _bindingComponent, View _root, ConstraintLayout clTitle, ImageView ivDirect, LinearLayout contentLayout, TextView tvOption1, TextView tvOption2, TextView tvOption3, TextView tvOption4, TextView tvOption5, TextView tvOption6, TextView tvOption7, TextView tvOption8, TextView tvTitle, TextView tvType) {
        // No observable local fields are reserved for this layout.
        super(_bindingComponent, _root, 0);
        this.clTitle = clTitle;
        this.ivDirect = ivDirect;
        this.contentLayout = contentLayout;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvOption3 = tvOption3;
        this.tvOption4 = tvOption4;
        this.tvOption5 = tvOption5;
        this.tvOption6 = tvOption6;
        this.tvOption7 = tvOption7;
        this.tvOption8 = tvOption8;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    @NonNull
    public static BaseOptionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passing root with attachToRoot true adds the inflated row to it at once; a RecyclerView
        // row has to use false here.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.layout_qa_item, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
