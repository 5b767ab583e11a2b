package integrity;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the token backend to exchange a Play Integrity token for an app token. */
public final class TokenExchangeRequest {
    public final String playIntegrityToken;

    public TokenExchangeRequest(String playIntegrityToken) {
        this.playIntegrityToken = playIntegrityToken;
    }

    /** The request body: {"playIntegrityToken": "..."}. */
    public String toJsonString() throws JSONException {
        return new JSONObject().put("playIntegrityToken", playIntegrityToken).toString();
    }
}
