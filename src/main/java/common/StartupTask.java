package common;

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

/**
 * Work handed to the task runner when a screen starts. kind picks the branch; target must match
 * its cast.
 */
public final class StartupTask implements Runnable {
    public final Object target;
    public final int kind;

    public StartupTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 1: the main screen has started, so the ads it shows are loaded in advance.
            case 1:
            default:
                MainActivity.preloadAds();
        }
    }
}
