/*
 * parseMap parses once, then toMap and value recurse through the tree; HashMap keeps no key order,
 * and JSON null becomes a Java null value.
 */
package network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON text to plain maps and lists (nested objects become maps, arrays lists).
 */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static Map<String, Object> parseMap(String json) {
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            // Text that is not a JSON object, such as "[1,2]" or malformed input, gives an empty
            // map instead of an exception.
            return new HashMap<>();
        }
    }

    private static Map<String, Object> toMap(JSONObject o) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, value(o.get(key)));
        }
        return map;
    }

    private static Object value(Object v) throws JSONException {
        if (v instanceof JSONObject) return toMap((JSONObject) v);
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(value(a.get(i)));
            return list;
        }
        // Example: {"a":[1,{"b":null}]} gives a → [1, {b → null}]; other values pass through as
        // parsed.
        return v == JSONObject.NULL ? null : v;
    }
}
