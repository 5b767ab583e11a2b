// Stand-in for the app's purchase backend (https://purchase.backend.example/, app purchase3.PurchaseApi), which checks
// Play receipts and keeps the entitlements they grant. A small HTTP server on the loopback address, for one user:
//   GET  /v1/products                 {"products":[{"product_id","app_package_name"}]}: the products it was given
//   POST /receipts   {"fetch_token","product_id","product_type",…}
//                                     keeps one entitlement for the receipt (a new token adds one, a known token
//                                     replaces its own) and answers {"entitlements":[…]} with all it keeps; a product
//                                     it was not given is a 400. The entitlement starts now and ends after the
//                                     product's period (none: no expiry, expires_date_ms 0); payment_state 1 (paid).
//                                     It cannot ask Google about the token, so it takes the receipt as told.
//   GET  /entitlements                {"entitlements":[…]}: those it keeps
//   POST /alias      {"user_id"}      keeps the user's new id; 204, as the app expects
// Entitlements are the backend's record only: the app's paid state comes from Play Billing, not from here.
// Products are given as <package>:<product id>[:<ISO-8601 period, e.g. P1W, P1M, P6M, P1Y>].
// The app's purchase client sends the backend's requests here when the system property "purchase.base.url" holds url().
// Run alone: java purchasebackend.PurchaseServer <port> [product…] prints its URL and serves until stopped.
package purchasebackend;

import static loopback.Loopback.quote;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import loopback.Loopback;

public final class PurchaseServer {
    /** One product it sells: the app's package, the store's product id and its period, null for none. */
    private static final class Product {
        final String pkg;
        final String id;
        final Period period;

        Product(String spec) {
            String[] parts = spec.split(":");
            pkg = parts[0];
            id = parts[1];
            period = parts.length > 2 ? Period.parse(parts[2]) : null;
        }
    }

    private HttpServer server;
    private final List<Product> products = new ArrayList<>();
    /** Entitlement JSON by receipt token, in the order first told. */
    private final Map<String, String> entitlements = new LinkedHashMap<>();
    private volatile String userId;

    private PurchaseServer() {
    }

    /** Starts on the loopback address; port 0 takes a free port. */
    public static PurchaseServer start(int port, String... products) throws IOException {
        PurchaseServer backend = new PurchaseServer();
        for (String spec : products) backend.products.add(new Product(spec));
        backend.server = Loopback.start(port, backend::handle);
        return backend;
    }

    public String url() {
        return Loopback.url(server);
    }

    /** The user id last posted to /alias, or null. */
    public String userId() {
        return userId;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("purchase: " + method + " " + ex.getRequestURI() + (body.isEmpty() ? "" : " " + body));
        if ("GET".equals(method) && path.equals("/v1/products")) {
            StringBuilder json = new StringBuilder("{\"products\":[");
            for (int i = 0; i < products.size(); i++) {
                Product p = products.get(i);
                json.append(i > 0 ? "," : "").append("{\"product_id\":").append(quote(p.id))
                        .append(",\"app_package_name\":").append(quote(p.pkg)).append('}');
            }
            Loopback.json(ex, 200, json.append("]}").toString());
        } else if ("GET".equals(method) && path.equals("/entitlements")) {
            Loopback.json(ex, 200, entitlementsJson());
        } else if ("POST".equals(method) && path.equals("/receipts")) {
            String token = field(body, "fetch_token");
            String productId = field(body, "product_id");
            Product product = products.stream().filter(p -> p.id.equals(productId)).findFirst().orElse(null);
            if (token == null || product == null) {
                Loopback.json(ex, 400, "{\"error\":\"unknown receipt\"}");
                return;
            }
            long now = System.currentTimeMillis();
            long expires = product.period == null ? 0L
                    : Instant.ofEpochMilli(now).atZone(ZoneOffset.UTC).plus(product.period).toInstant().toEpochMilli();
            String entitlement = "{\"entitlement_id\":" + quote(product.id) + ",\"product_identifier\":" + quote(product.id)
                    + ",\"purchase_date_ms\":" + now + ",\"expires_date_ms\":" + expires
                    + ",\"is_in_trial_period\":false,\"payment_state\":1,\"auto_renew\":" + (product.period != null)
                    + ",\"environment\":\"Sandbox\"}";
            synchronized (entitlements) {
                entitlements.put(token, entitlement);
            }
            Loopback.json(ex, 200, entitlementsJson());
        } else if ("POST".equals(method) && path.equals("/alias")) {
            String id = field(body, "user_id");
            if (id == null) {
                Loopback.json(ex, 400, "{\"error\":\"no user_id\"}");
                return;
            }
            userId = id;
            ex.sendResponseHeaders(204, -1);
            ex.close();
        } else {
            Loopback.json(ex, 404, "{\"error\":\"not found\"}");
        }
    }

    private String entitlementsJson() {
        synchronized (entitlements) {
            return "{\"entitlements\":[" + String.join(",", entitlements.values()) + "]}";
        }
    }

    /** A top-level string or plain value of a flat JSON object, or null. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)").matcher(json);
        if (!m.find() || "null".equals(m.group(1))) return null;
        return m.group(2) != null ? m.group(2).replaceAll("\\\\(.)", "$1") : m.group(1);
    }

    public static void main(String[] args) throws IOException {
        String[] products = new String[Math.max(0, args.length - 1)];
        System.arraycopy(args, Math.min(1, args.length), products, 0, products.length);
        PurchaseServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, products);
        System.out.println(backend.url());
    }
}
