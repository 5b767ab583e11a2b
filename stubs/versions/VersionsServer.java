// Stand-in for the app's version service (https://versions.example/), where the app asks which version of
// it is online in its channel (POST /appsOnlineVersions) and reports the version it runs (POST
// /reportAppChannelVersion). A small HTTP server on the loopback address: it knows the online version of
// each app package and channel it is given ("<package>/<channel>" -> version), answers a query with it
// ({"code":200,"data":{"version":...}}, 404 in the body's code for one it doesn't know), and keeps each
// report (its JSON fields) in memory, answering {"code":200}.
// The app's client sends the versions host's requests here when the system property "versions.base.url"
// holds url().
// Run alone: java versions.VersionsServer [port] [<package>/<channel>=<version> ...] prints its URL and
// serves until stopped.
package versions;

import static loopback.Loopback.quote;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import loopback.Loopback;

public final class VersionsServer {
    /** One "name": "text" member of the flat JSON object the app posts. */
    private static final Pattern FIELD = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private HttpServer server;
    private final Map<String, String> online;
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());

    private VersionsServer(Map<String, String> online) {
        this.online = new HashMap<>(online);
    }

    /** Starts on the loopback address; port 0 takes a free port. online: "<package>/<channel>" to version. */
    public static VersionsServer start(int port, Map<String, String> online) throws IOException {
        VersionsServer versions = new VersionsServer(online);
        versions.server = Loopback.start(port, versions::handle);
        return versions;
    }

    public String url() {
        return Loopback.url(server);
    }

    /** The reports received, each its fields as sent. */
    public List<Map<String, String>> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!"POST".equals(ex.getRequestMethod())) {
            Loopback.json(ex, 405, "{}");
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher m = FIELD.matcher(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) fields.put(unquote(m.group(1)), unquote(m.group(2)));
        String app = fields.getOrDefault("app_package_name", "") + "/" + fields.getOrDefault("app_dist_channel", "");
        if (path.equals("/appsOnlineVersions")) {
            String version = online.get(app);
            Loopback.json(ex, 200, version == null
                    ? "{\"code\":404,\"msg\":" + quote("unknown app " + app) + "}"
                    : "{\"code\":200,\"data\":{\"version\":" + quote(version) + "}}");
        } else if (path.equals("/reportAppChannelVersion")) {
            reports.add(Collections.unmodifiableMap(fields));
            System.out.println("versions: report " + fields);
            Loopback.json(ex, 200, "{\"code\":200}");
        } else {
            Loopback.json(ex, 404, "{}");
        }
    }

    private static String unquote(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 == s.length()) {
                out.append(c);
                continue;
            }
            char e = s.charAt(++i);
            switch (e) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u': out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                default: out.append(e);
            }
        }
        return out.toString();
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> online = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq > 0) online.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        VersionsServer versions = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, online);
        System.out.println(versions.url());
    }
}
