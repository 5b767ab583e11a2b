/*
 * Handles each observed change by unboxing it as a Boolean, which throws on null, and then,
 * whatever its value, schedules ZenroToActivity.EmptyAction on the main thread.
 */
package app.zenroto;

import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity;

import app.util3.CoroutineScopeKtKt;

public final class ShowPromptObserver implements androidx.lifecycle.Observer {
    @Override
    public final void onChanged(Object value) {
        ((Boolean)value).booleanValue();
        PreviewItemSource sharedInfo = ZenroToActivity.sharedInfo;
        CoroutineScopeKtKt.runOnMainThread(ZenroToActivity.EmptyAction.INSTANCE);
    }

}
