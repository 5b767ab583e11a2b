package app.zenroto;

import selnevia.instagram.video.downloader.photo.zenroto.EmptyAction;
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity;

import app.util3.CoroutineScopeKt;

/**
 * Ignores the value, except that null throws. Each change posts EmptyAction to the main thread.
 */
public final class ShowPromptObserver implements androidx.lifecycle.w_2 {
    @Override
    public final void d(Object obj) {
        ((Boolean)obj).booleanValue();
        PreviewSharedInfo sharedInfo = ZenroToActivity.sharedInfo;
        CoroutineScopeKt.runOnMainThread(EmptyAction.INSTANCE);
    }

}
