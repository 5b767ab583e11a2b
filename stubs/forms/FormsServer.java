// Stand-in for Google Forms' formResponse endpoint (https://docs.google.com/forms/.../d/e/<form id>/formResponse),
// where the app posts its feedback and error-report forms. A small HTTP server on the loopback address: it takes
// POST .../d/e/<form id>/formResponse, parses the url-encoded fields, keeps each submission (form id and fields)
// in memory, and in a folder if given (one file a submission, the body as sent), and answers 200 as the real host.
// The app's client sends the forms host's requests here when the system property "forms.base.url" holds url().
// Run alone: java forms.FormsServer [folder] [port] prints its URL and serves until stopped.
package forms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import loopback.Loopback;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FormsServer {
    private static final Pattern PATH = Pattern.compile(".*/d/e/([^/]+)/formResponse");

    /** One posted form: the form id from the path and its fields in the order sent. */
    public static final class Submission {
        public final String formId;
        public final Map<String, String> fields;

        Submission(String formId, Map<String, String> fields) {
            this.formId = formId;
            this.fields = Collections.unmodifiableMap(fields);
        }

        @Override
        public String toString() {
            return formId + " " + fields;
        }
    }

    private HttpServer server;
    private final File folder;
    private final List<Submission> submissions = Collections.synchronizedList(new ArrayList<>());

    private FormsServer(File folder) {
        this.folder = folder;
    }

    /** Starts on the loopback address; port 0 takes a free port. folder may be null. */
    public static FormsServer start(int port, File folder) throws IOException {
        FormsServer forms = new FormsServer(folder);
        forms.server = Loopback.start(port, forms::handle);
        return forms;
    }

    public String url() {
        return Loopback.url(server);
    }

    public List<Submission> submissions() {
        synchronized (submissions) {
            return new ArrayList<>(submissions);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Matcher m = PATH.matcher(ex.getRequestURI().getPath());
        if (!m.matches()) {
            answer(ex, 404, "Not Found");
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            answer(ex, 405, "Method Not Allowed");
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        int n;
        synchronized (submissions) {
            submissions.add(new Submission(m.group(1), fields));
            n = submissions.size();
        }
        if (folder != null) {
            folder.mkdirs();
            Files.write(new File(folder, String.format("%04d-%s.form", n, m.group(1))).toPath(), body.getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("forms: " + m.group(1) + " " + fields);
        answer(ex, 200, "<html><body>Your response has been recorded.</body></html>");
    }

    private static void answer(HttpExchange ex, int code, String text) throws IOException {
        Loopback.answer(ex, code, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        File folder = args.length > 0 ? new File(args[0]) : null;
        FormsServer forms = start(args.length > 1 ? Integer.parseInt(args[1]) : 0, folder);
        System.out.println(forms.url());
    }
}
