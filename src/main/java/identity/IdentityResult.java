package identity;

import androidx.annotation.Nullable;

/** The tokens sent with one callable-function call; each is null when it could not be had. */
public final class IdentityResult {
    @Nullable
    public final String authToken;
    @Nullable
    public final String instanceIdToken;
    @Nullable
    public final String appCheckToken;

    public IdentityResult(@Nullable String authToken, @Nullable String instanceIdToken, @Nullable String appCheckToken) {
        this.authToken = authToken;
        this.instanceIdToken = instanceIdToken;
        this.appCheckToken = appCheckToken;
    }
}
