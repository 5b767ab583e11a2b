// Stand-in for Firebase Cloud Functions (firebase-functions is not served here): only what the app calls.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Each call posts {"data": ...} on a pooled thread and turns the reply into a result or a
 * FirebaseFunctionsException; unlike the Firebase client, it sends no auth, instance-id or
 * app-check token header.
 */
public class HttpsCallableReference {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private final String url;

    HttpsCallableReference(String url) {
        this.url = url;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.call(EXECUTOR, () -> post(data));
    }

    private HttpsCallableResult post(Object data) throws FirebaseFunctionsException {
        if (url == null) {
            throw new FirebaseFunctionsException("no functions server set", FirebaseFunctionsException.Code.UNAVAILABLE, null);
        }
        String response;
        int status;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(30_000);
            connection.setReadTimeout(70_000);
            connection.setRequestProperty("Content-Type", "application/json");
            JSONObject body = new JSONObject().put("data", data == null ? JSONObject.NULL : JSONObject.wrap(data));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            response = in == null ? "" : read(in);
        } catch (Exception e) {
            // Every transport failure, timeouts included, becomes UNAVAILABLE here; the Firebase
            // client gives DEADLINE_EXCEEDED for a timeout and INTERNAL otherwise.
            throw new FirebaseFunctionsException(String.valueOf(e.getMessage()), FirebaseFunctionsException.Code.UNAVAILABLE, null);
        }
        try {
            JSONObject json = new JSONObject(response);
            JSONObject error = json.optJSONObject("error");
            if (error != null || status >= 400) {
                String name = error == null ? "" : error.optString("status");
                // An error reply without a known status stays INTERNAL, whereas the Firebase
                // client first maps the HTTP status to a code.
                FirebaseFunctionsException.Code code = FirebaseFunctionsException.Code.INTERNAL;
                for (FirebaseFunctionsException.Code c : FirebaseFunctionsException.Code.values()) if (c.name().equals(name)) code = c;
                Object details = error == null ? null : fromJson(error.opt("details"));
                throw new FirebaseFunctionsException(error == null ? "HTTP " + status : error.optString("message", code.name()), code, details);
            }
            return new HttpsCallableResult(fromJson(json.has("result") ? json.get("result") : json.opt("data")));
        } catch (FirebaseFunctionsException e) {
            throw e;
        } catch (Exception e) {
            throw new FirebaseFunctionsException("Response is not valid JSON object.", FirebaseFunctionsException.Code.INTERNAL, null);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        in.close();
        return buffer.toString("UTF-8");
    }

    private static Object fromJson(Object value) throws org.json.JSONException {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) list.add(fromJson(array.get(i)));
            return list;
        }
        return value;
    }
}
