package appcheck;

/** The outcome of an App Check token request: a token, or the error that stopped it. */
public abstract class TokenResult {
    /** The token, or a placeholder when the request failed. */
    public abstract String getToken();

    /** The error of a failed request, or null. */
    public abstract Exception getError();
}
