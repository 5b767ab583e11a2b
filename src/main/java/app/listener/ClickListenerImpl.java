package app.listener;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Click listener that a binding sets on a view. Each click is handed to the binding, which passes
 * it on to its bound variable.
 */
public final class ClickListenerImpl implements View.OnClickListener {

    /**
     * Implemented by the binding that owns the listener.
     */
    public interface ClickHandler {
        void onBoundClick(View view);
    }

    @NonNull
    private final ClickHandler handler;

    public ClickListenerImpl(@NonNull ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.onBoundClick(view);
    }
}
