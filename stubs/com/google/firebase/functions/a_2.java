// Stand-in for Firebase Cloud Functions' client internals (firebase-functions is not served here): only
// what the app's task continuations name - the client's context provider, whose task gives the tokens a
// call carries. No sign-in, instance id or app check runs on this machine, so every token is absent.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class a_2 {
    public final ContextProvider c = new ContextProvider();

    public static class ContextProvider {
        public Task<CallContext> getContext() {
            return Tasks.forResult(new CallContext(null, null, null));
        }
    }

    /** The tokens one call sends: auth, instance id and app check; null when absent. */
    public static final class CallContext {
        public final String authToken;
        public final String instanceIdToken;
        public final String appCheckToken;

        public CallContext(String authToken, String instanceIdToken, String appCheckToken) {
            this.authToken = authToken;
            this.instanceIdToken = instanceIdToken;
            this.appCheckToken = appCheckToken;
        }
    }
}
