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

    /**
     * TopicsDialogBinding fills these from slot 2 (ivClose) and slot 3 (topSelectedLayout). It
     * passes 0 upward because it records no field changes.
     */
    public TopicsBaseBinding(Object component, View rootView, AppCompatImageView appcompatimageview, TopicsSelectedLayout topicsselectedlayout) {
        super(rootView, 0, component);
        closeButton = appcompatimageview;
        selectedTopics = topicsselectedlayout;
    }
}
