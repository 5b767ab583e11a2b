/*
 * Holds the views of a preview screen as final fields: a back button, two ComposeView hosts, an
 * image view and a player view. A concrete subclass finds the views, passes them in once through
 * the constructor, and supplies configure().
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerView;
import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public abstract class AbstractPreviewBinding extends ViewDataBinding {
    @NonNull
    public final RtlCompatImageView backButton;

    @NonNull
    public final ComposeView photosPreview;

    @NonNull
    public final AppCompatImageView previewPhoto;

    @NonNull
    public final StyledPlayerView previewVideo;

    @NonNull
    public final ComposeView setButton;

    public AbstractPreviewBinding(Object bindingComponent, View root, RtlCompatImageView backButton,
            ComposeView photosPreview, AppCompatImageView previewPhoto, StyledPlayerView previewVideo,
            ComposeView setButton) {
        // The 0 is the local field count given to ViewDataBinding, so this binding observes no
        // fields.
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.photosPreview = photosPreview;
        this.previewPhoto = previewPhoto;
        this.previewVideo = previewVideo;
        this.setButton = setButton;
    }

    /**
     * PreviewBinding implements this with an empty body.
     */
    public abstract void configure();
}
