package integrity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/**
 * Turns Play Integrity tokens into app tokens at exchangeUrl. The exchange is network work, so it
 * runs on backgroundExecutor.
 */
public final class IntegrityTokenProvider {
    public final Executor backgroundExecutor;
    public final String exchangeUrl;

    public IntegrityTokenProvider(Executor backgroundExecutor, String exchangeUrl) {
        this.backgroundExecutor = backgroundExecutor;
        this.exchangeUrl = exchangeUrl;
    }

    /**
     * Posts the request as JSON and returns the response body. A status other than 200 throws, with
     * the status in the message.
     */
    public String exchange(TokenExchangeRequest request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(exchangeUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            byte[] body = request.toJsonString().getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Token exchange failed with status " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                return buffer.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
