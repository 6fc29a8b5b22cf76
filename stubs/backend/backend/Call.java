// Stands in for the app's backend (not available here): one request the stand-in received, parsed.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request as the app sent it: method, path (without the leading "/"), query, headers, raw body,
 * and {@link #fields}: the JSON body's keys, form fields, multipart text parts and query
 * parameters in one object. Multipart file parts are in {@link #files} (name to file name).
 */
public final class Call {
    public final String method;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final Map<String, String> files = new LinkedHashMap<>();
    public final String body;
    public final JsonObject fields = new JsonObject();
    /** Set once the stand-in has answered it (it then notifies the store's waiters). */
    public volatile boolean answered;
    /** The JSON body when it was not an object (an array), else null. */
    public JsonElement jsonBody;

    Call(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase();
        String raw = ex.getRequestURI().getRawPath();
        path = URLDecoder.decode(raw.replaceFirst("^/+", ""), "UTF-8");
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            parseForm(q, query);
        }
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        byte[] bytes = ex.getRequestBody().readAllBytes();
        body = new String(bytes, StandardCharsets.UTF_8);
        for (Map.Entry<String, String> e : query.entrySet()) {
            fields.addProperty(e.getKey(), e.getValue());
        }
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/") && type.contains("boundary=")) {
            parseMultipart(new String(bytes, StandardCharsets.ISO_8859_1),
                    type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(body, form);
            form.forEach(fields::addProperty);
        } else {
            addJson(body);
        }
    }

    private void addJson(String text) {
        String t = text.trim();
        if (!(t.startsWith("{") || t.startsWith("["))) {
            return;
        }
        try {
            JsonElement e = JsonParser.parseString(t);
            if (e.isJsonObject()) {
                Json.merge(fields, e.getAsJsonObject());
            } else {
                jsonBody = e;
            }
        } catch (RuntimeException ignored) {
            // not JSON: the raw body stays in body
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private void parseMultipart(String latin1, String boundary) {
        for (String part : latin1.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            Matcher file = FILE.matcher(head);
            if (file.find()) {
                files.put(name.group(1), file.group(1));
                continue;
            }
            String text = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            // A text part may be JSON text (toJsonRequestBody) or a quoted Gson string (@Part String).
            if (text.startsWith("\"") && text.endsWith("\"") && text.length() >= 2) {
                text = JsonParser.parseString(text).getAsString();
            }
            fields.addProperty(name.group(1), text);
        }
    }

    /** A field as text, or null. */
    public String str(String key) {
        return Json.str(fields, key);
    }

    public String str(String key, String otherwise) {
        String s = str(key);
        return s == null || s.isEmpty() ? otherwise : s;
    }

    public double num(String key, double otherwise) {
        return Json.num(fields, key, otherwise);
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    @Override
    public String toString() {
        return method + " /" + path + " " + fields;
    }
}
