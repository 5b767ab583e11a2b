package androidx.activity;

// Delivers a synchronous result for a request code to its registered callback, or stores it for later.
public final class f_2 implements Runnable {
    public final ComponentActivity$b e;
    public final int c;
    public final j.a_2.a_3 d;

    public f_2(ComponentActivity$b registry, int requestCode, j.a_2.a_3 result) {
        this.e = registry;
        this.c = requestCode;
        this.d = result;
    }

    @Override
    public final void run() {
        Object resultValue = d.a;
        androidx.activity.result.f_2 registry = this.e;
        // A request code with no registered key drops the result.
        String key = (String) registry.b.get(c);
        if (key != null) {
            androidx.activity.result.f_2.a_2 entry = (androidx.activity.result.f_2.a_2) registry.f.get(key);
            if (entry != null) {
                androidx.activity.result.a_2 callback = entry.a;
                if (callback != null) {
                    // The callback fires only if the key was still pending, so one launch delivers
                    // at most once.
                    if (registry.e.remove(key)) {
                        callback.a(resultValue);
                    }
                    return;
                }
            }
            // With no callback registered yet, the result is kept under the key and replaces any
            // earlier one.
            registry.h.remove(key);
            registry.g.put(key, resultValue);
        }
    }
}
