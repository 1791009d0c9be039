/*
 * Wraps an org.json JSONObject, synchronizing each public read and write on the wrapper and
 * converting values through JsonValueUtils. Reads go through unwrapValue, which turns nested
 * JSONObject and JSONArray values into new wrappers sharing the nested instances. Writes go
 * through putRaw, which turns reader types back into those containers. Because both directions
 * pass containers by reference, putAll and difference place the other object's nested containers
 * into the result without copying them; only copy builds an independent tree by reparsing the
 * text. equals compares values key by key, while hashCode looks only at keys.
 */
package app.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import util.JsonValueUtils;

public final class JsonObjectWrapper implements JsonObjectReader {

    /**
     * Held by reference and not copied; direct access to it skips the wrapper's lock.
     */
    public final JSONObject jsonObject;

    public JsonObjectWrapper(JSONObject object) {
        jsonObject = object;
    }

    @NonNull
    public static JsonObjectWrapper createEmpty() {
        return new JsonObjectWrapper(new JSONObject());
    }

    @Nullable
    public static JsonObjectWrapper parse(@NonNull String jsonString, boolean createIfInvalid) {
        // Any parse failure, including text that is a JSON array rather than an object, gives
        // null, or an empty object when createIfInvalid is true.
        try {
            return new JsonObjectWrapper(new JSONObject(jsonString));
        } catch (Exception e) {
            return createIfInvalid ? new JsonObjectWrapper(new JSONObject()) : null;
        }
    }

    @Override
    @NonNull
    public synchronized String toIndentedString() {
        try {
            // JSONObject.toString(int) declares JSONException; any failure gives the empty-object
            // text.
            return jsonObject.toString(2);
        } catch (Exception e) {
            return "{}";
        }
    }

    @NonNull
    @Override
    public synchronized JSONObject getObject() {
        return jsonObject;
    }

    @NonNull
    @Override
    public synchronized JsonValue wrapAsValue() {
        return new JsonValue(this);
    }

    @Override
    public synchronized boolean has(@NonNull String key) {
        return jsonObject.has(key);
    }

    @NonNull
    @Override
    public synchronized JsonObjectWrapper difference(@NonNull JsonObjectReader other) {
        JsonObjectWrapper diff = new JsonObjectWrapper(new JSONObject());
        String key;
        // The other object is wrapped so its values unwrap the same way as this object's; only
        // this wrapper's lock is held during the walk.
        JsonObjectWrapper wrap = new JsonObjectWrapper(other.getObject());
        for (Iterator<String> it = wrap.jsonObject.keys(); it.hasNext(); ) {
            key = it.next();
            Object object = wrap.unwrapValue(key);
            // Keeps each entry of other whose value is non-null and which valueEquals does not
            // report as equal to this object's value under the same key. Keys found only in this
            // object are ignored, so the result holds other's side of each change.
            if (object != null && !valueEquals(object, key))
                diff.putRaw(object, key);
        }
        return diff;
    }

    @NonNull
    @Override
    public synchronized JsonObjectWrapper copy() {
        // Makes a deep copy by serializing and reparsing, so nested containers are new instances;
        // with createIfInvalid true, parse never returns null.
        return parse(jsonObject.toString(), true);
    }

    @Override
    public synchronized int length() {
        return jsonObject.length();
    }

    @Nullable
    @Override
    public synchronized Double getDouble(@NonNull String key, @Nullable Double defaultValue) {
        return JsonValueUtils.asDouble(unwrapValue(key), defaultValue);
    }

    @Nullable
    @Override
    public synchronized Long getLong(@NonNull String key, @Nullable Long defaultValue) {
        return JsonValueUtils.asLong(defaultValue, unwrapValue(key));
    }

    @Nullable
    @Override
    public synchronized Integer getInt(@Nullable Integer defaultValue, @NonNull String key) {
        // Whenever asInteger yields null, defaultValue is returned instead.
        Integer integer = JsonValueUtils.asInteger(unwrapValue(key));
        return integer != null ? integer : defaultValue;
    }

    @Nullable
    @Override
    public synchronized String getString(@NonNull String key, @Nullable String defaultValue) {
        return JsonValueUtils.asString(unwrapValue(key), defaultValue);
    }

    @NonNull
    @Override
    public synchronized ArrayList keys() {

        // A snapshot of the key strings in the iteration order of the underlying object; later
        // puts and removes do not change it.
        ArrayList array = new ArrayList(length());
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            array.add(key);
        }
        return array;
    }

    @Nullable
    @Override
    public synchronized Boolean getBoolean(@NonNull String name, @Nullable Boolean defaultValue) {
        return JsonValueUtils.asBoolean(unwrapValue(name), defaultValue);
    }

    @Nullable
    @Override
    public synchronized JsonArrayReader getArray(@NonNull String key) {
        return JsonValueUtils.asJsonArray(unwrapValue(key));
    }

    @Nullable
    @Override
    public synchronized JsonObjectReader getNestedObject(@NonNull String key, boolean createIfMissing) {
        return JsonValueUtils.asJsonObject(unwrapValue(key), createIfMissing);
    }

    @Nullable
    @Override
    public synchronized JsonValue getValue(@NonNull String key, boolean createIfMissing) {
        Object obj = unwrapValue(key);
        // A missing key gives null, or, with createIfMissing, the JSON-null value that
        // ofObject(null) returns; in neither case is anything inserted into the object.
        if(obj == null) {
            if (createIfMissing)
                return JsonValue.ofObject(null);
            return null;
        }
        return JsonValue.ofObject(obj);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other)
            return true;
        if (other == null || JsonObjectWrapper.class != other.getClass())
            return false;
        JsonObjectWrapper that = (JsonObjectWrapper) other;
        // Entries here are gathered under this lock alone, then compared under the other object's
        // lock, so the two locks are never held together.
        ArrayList<String> keyList = new ArrayList<>();
        ArrayList<Object> values = new ArrayList<>();
        synchronized (this) {
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                keyList.add(key);
                values.add(unwrapValue(key));
            }
        }
        if (keyList.size() != that.length())
            return false;
        if (keyList.isEmpty())
            return true;
        for (int i = 0; i < keyList.size(); i++) {
            Object obj = values.get(i);
            // A key whose value unwraps to null makes the objects unequal; two empty objects are
            // equal.
            if (obj == null || !that.valueEquals(obj, keyList.get(i)))
                return false;
        }
        return true;
    }

    /**
     * Not synchronized; callers hold the lock. opt returns null for a missing key, while a stored
     * JSONObject.NULL is non-null and is returned unchanged.
     */
    public Object unwrapValue(String key) {
        Object obj = jsonObject.opt(key);
        if (obj == null)
            return null;
        if (obj instanceof JSONObject)
            obj = new JsonObjectWrapper((JSONObject) obj);
        else if (obj instanceof JSONArray)
            obj = new JsonArrayWrapper((JSONArray) obj);
        return obj;
    }

    public synchronized boolean valueEquals(@NonNull Object other, @NonNull String key) {
        Object value = unwrapValue(key);
        // As in the array wrapper, a JsonScalar argument is compared against the stored value
        // boxed as a JsonValue.
        if (other instanceof JsonScalar)
            value = JsonValue.ofObject(value);
        return JsonValueUtils.valuesEqual(other, value);
    }

    @Override
    public synchronized int hashCode() {
        int hash = 0;
        // Only keys are hashed, and the hashes are summed so iteration order does not matter:
        // {"a":1} and {"a":2} both hash to 97, the hash of "a". Objects that are equal share the
        // same key set, so their hashes agree.
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); )
            hash += it.next().hashCode();
        return hash;
    }

    @Override
    @NonNull
    public synchronized String toString() {
        String str = jsonObject.toString();
        return str != null ? str : "{}";
    }

    /**
     * Not synchronized; the typed put methods call it under the lock, and difference uses it on a
     * new local wrapper. Exceptions from JSONObject.put, such as the one org.json throws for a NaN
     * or infinite double, are caught and reported as false, so putDouble(Double.NaN, "k") returns
     * false.
     */
    public boolean putRaw(Object v, String name) {
        try {
            if (v instanceof JsonObjectReader)
                v = ((JsonObjectReader) v).getObject();
            else if (v instanceof JsonArrayReader)
                v = ((JsonArrayReader) v).getArray();
            jsonObject.put(name, v);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public synchronized boolean putValue(@NonNull String key, @NonNull JsonScalar value) {
        // The cast requires a JsonValue; any other JsonScalar throws ClassCastException here,
        // outside putRaw's catch. The held raw value is what gets stored, so a value from ofNull
        // stores JSONObject.NULL.
        return putRaw(((JsonValue) value).value, key);
    }

    @Override
    public synchronized boolean putString(@NonNull String key, @NonNull String value) {
        return putRaw(value, key);
    }

    public synchronized boolean putBoolean(@NonNull String key, boolean value) {
        return putRaw(Boolean.valueOf(value), key);
    }

    /**
     * The value comes before the key here and in putLong and putInt, unlike putBoolean.
     */
    public synchronized boolean putDouble(double value, @NonNull String key) {
        return putRaw(Double.valueOf(value), key);
    }

    public synchronized boolean putLong(long value, @NonNull String key) {
        return putRaw(Long.valueOf(value), key);
    }

    public synchronized boolean putInt(int value, @NonNull String key) {
        return putRaw(Integer.valueOf(value), key);
    }

    @Override
    public synchronized boolean putObject(@NonNull JsonObjectReader object, @NonNull String key) {
        return putRaw(object, key);
    }

    public synchronized boolean putArray(@NonNull String key, @NonNull JsonArrayReader array) {
        return putRaw(array, key);
    }

    @Override
    public synchronized boolean remove(@NonNull String key) {
        // JSONObject.remove returns the previous value, so true means a mapping existed; a key
        // holding JSONObject.NULL also counts.
        return jsonObject.remove(key) != null;
    }

    @Override
    public synchronized void putAll(@NonNull JsonObjectReader values) {
        // Same-named keys here are overwritten and entries that unwrap to null are skipped; only
        // this wrapper's lock is held while the other object's values are read.
        JsonObjectWrapper wrapper = new JsonObjectWrapper(values.getObject());
        String key;
        for (Iterator<String> keys = wrapper.jsonObject.keys(); keys.hasNext(); ) {
            key = keys.next();
            Object v = wrapper.unwrapValue(key);
            if (v == null)
                continue;
            putRaw(v, key);
        }
    }
}
