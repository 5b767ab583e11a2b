package token;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Asks the token provider for a token and continues on its own executor.
 */
public final class TokenRequester {

    /** Source of the current messaging token. */
    public interface TokenProvider {
        Task<String> getToken();
    }

    public final TokenProvider tokenProvider;
    public final Executor executor;

    public TokenRequester(TokenProvider tokenProvider, Executor executor) {
        this.tokenProvider = tokenProvider;
        this.executor = executor;
    }
}
