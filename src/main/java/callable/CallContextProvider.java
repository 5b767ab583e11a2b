package callable;

import com.google.android.gms.tasks.Task;

/** Supplies the context (auth and App Check tokens) sent with a callable-function call. */
public interface CallContextProvider {
    Task<?> getContext();
}
