package integrity;

import java.util.concurrent.Callable;

/** One token exchange, run when called: the provider posts the request and gives the answer. */
public final class TokenExchangeCall implements Callable<String> {
    public final IntegrityTokenProvider provider;
    public final TokenExchangeRequest request;

    public TokenExchangeCall(IntegrityTokenProvider provider, TokenExchangeRequest request) {
        this.provider = provider;
        this.request = request;
    }

    @Override
    public String call() throws Exception {
        return provider.exchange(request);
    }
}
