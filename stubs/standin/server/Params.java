/*
 * Query pairs go in first and body fields of the same name replace them; a JSON body is scanned by
 * pattern, nested fields included.
 */
package standin.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the game server stand-in: reads request parameters from a query string, a url-encoded
 * form, or the top-level string and number fields of a JSON object body.
 */
final class Params {

    private static final Pattern JSON_FIELD =
            Pattern.compile("\"([^\"]+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|-?[0-9.]+|true|false)");

    private Params() {
    }

    static Map<String, String> parse(String query, String body, String contentType) {
        Map<String, String> params = new LinkedHashMap<>();
        form(query, params);
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            Matcher m = JSON_FIELD.matcher(trimmed);
            while (m.find()) {
                params.put(m.group(1), m.group(3) != null ? m.group(3).replace("\\\"", "\"") : m.group(2));
            }
        } else if (contentType == null || contentType.contains("form")) {
            form(body, params);
        }
        return params;
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
