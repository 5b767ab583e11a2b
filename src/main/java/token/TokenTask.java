package token;

import java.util.concurrent.Executor;

/**
 * One token request: the requester that runs it and the executor its failure is reported on.
 */
public final class TokenTask {
    public final TokenRequester requester;
    public final Executor executor;

    public TokenTask(TokenRequester requester, Executor executor) {
        this.requester = requester;
        this.executor = executor;
    }
}
