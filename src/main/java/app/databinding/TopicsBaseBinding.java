/*
 * Abstract binding for the topics dialog layout, exposing its close button and selected-topics
 * layout. A static helper inflates that layout unattached and returns its binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ui.topics.select.TopicsSelectedLayout;

public abstract class TopicsBaseBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final TopicsSelectedLayout selectedTopics;

    public TopicsBaseBinding(Object component, View rootView, AppCompatImageView appcompatimageview, TopicsSelectedLayout topicsselectedlayout) {
        super(component, rootView, 0);
        closeButton = appcompatimageview;
        selectedTopics = topicsselectedlayout;
    }

    public static TopicsBaseBinding inflate(android.view.LayoutInflater inflater) {
        // No parent is given, so the root is not attached. The generic result is cast to
        // TopicsBaseBinding, and a binding of another type would fail with ClassCastException at
        // this return.
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_topics_preferences, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
