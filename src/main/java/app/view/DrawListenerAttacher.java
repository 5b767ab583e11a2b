package app.view;

import android.view.View;

/*
 A listener that attaches a one-shot draw listener to a newly attached view's ViewTreeObserver.
*/
public final class DrawListenerAttacher implements View.OnAttachStateChangeListener {
	/**
	 * Added to the view's observer once, at the first attach.
	 */
	public final OneShotDrawListener drawListener;

	public DrawListenerAttacher(OneShotDrawListener drawListener) {
		this.drawListener = drawListener;
	}

	/**
	 * Unregisters itself after adding the draw listener, so a later re-attach does not add it
	 * again.
	 */
	@Override
	public final void onViewAttachedToWindow(View view) {
		view.getViewTreeObserver().addOnDrawListener(drawListener);
		view.removeOnAttachStateChangeListener(this);
	}

	/**
	 * A detach also unregisters it, so the draw listener is never added after that.
	 */
	@Override
	public final void onViewDetachedFromWindow(View view) {
		view.removeOnAttachStateChangeListener(this);
	}
}
