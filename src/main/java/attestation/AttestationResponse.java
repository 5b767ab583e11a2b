package attestation;

/**
 * The device attestation service's answer: the signed token to exchange for an App Check token.
 */
public abstract class AttestationResponse {
    public abstract String getToken();
}
