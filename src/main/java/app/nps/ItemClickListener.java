/*
 * Forwards a click on a score item to the adapter's score listener, with the score that was fixed
 * when this listener was built. If the adapter has no listener at click time, the click is
 * ignored.
 */
package app.nps;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final ScoreAdapter adapter;
    public final int score;

    public ItemClickListener(ScoreAdapter adapter, int score) {
        this.adapter = adapter;
        this.score = score;
    }

    @Override
    public final void onClick(View view) {
        ScoreAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ScoreAdapter.OnScoreListener onScoreListener = adapter.getListener();
        if (onScoreListener != null) {
            onScoreListener.onScoreSelected(score);
        }
    }
}
