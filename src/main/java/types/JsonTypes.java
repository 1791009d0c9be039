package types;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.JsonArrayReader;
import app.json.JsonObjectReader;

/** The json type of a value: 1 invalid, 2 null, 3 string, 4 boolean, 5 number, 6 object, 7 array. */
public final class JsonTypes {

    private static final String[] NAMES = {"", "invalid", "null", "string", "boolean", "number", "object", "array"};

    private JsonTypes() {
    }

    public static int typeOf(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return 2;
        }
        if (value instanceof String) {
            return 3;
        }
        if (value instanceof Boolean) {
            return 4;
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return Double.isNaN(number) || Double.isInfinite(number) ? 1 : 5;
        }
        if (value instanceof JSONObject || value instanceof JsonObjectReader) {
            return 6;
        }
        if (value instanceof JSONArray || value instanceof JsonArrayReader) {
            return 7;
        }
        return 1;
    }

    public static String typeName(int type) {
        return type > 0 && type < NAMES.length ? NAMES[type] : "invalid";
    }
}
