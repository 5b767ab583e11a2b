/*
 * Holds the back button, top bar, question recycler view and title of a question list screen as
 * final fields, set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public abstract class QuestionListBindingBase extends ViewDataBinding {
    @NonNull
    public final RtlCompatImageView ivBack;

    @NonNull
    public final RelativeLayout llTop;

    @NonNull
    public final RecyclerView rvQuestion;

    @NonNull
    public final TextView tvTitle;

    public QuestionListBindingBase(Object _bindingComponent, View _root, RtlCompatImageView ivBack, RelativeLayout llTop, RecyclerView rvQuestion, TextView tvTitle) {
        // Zero observable slots: nothing registered here can mark this binding dirty, so
        // subclasses only hold views.
        super(_bindingComponent, _root, 0);
        this.ivBack = ivBack;
        this.llTop = llTop;
        this.rvQuestion = rvQuestion;
        this.tvTitle = tvTitle;
    }

}
