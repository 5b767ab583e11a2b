package identity;

import com.google.firebase.inject.Provider;

/**
 * Gathers the identity sent with a callable-function call. The app instance's id token is read
 * from source when a call is made, so a later token is picked up.
 */
public final class IdentityFetcher {

    /** The app instance's id token; read may give null when there is none. */
    public interface Source {
        String read();
    }

    public final Provider<Source> source;

    public IdentityFetcher(Provider<Source> source) {
        this.source = source;
    }
}
