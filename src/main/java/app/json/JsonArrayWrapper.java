/*
 * Wraps an org.json JSONArray so that reads and writes go through one lock per wrapper, and
 * converts elements with JsonValueUtils. Element reads go through unwrapAt, which wraps nested
 * JSONObject and JSONArray values in new wrappers. These wrappers share the same nested instances,
 * so changes made through them alter this array. Writes go the other way: addValue turns reader
 * types back into their underlying org.json containers before storing them. equals and matchesAt
 * work together so that comparing two wrappers takes each wrapper's lock in turn rather than both
 * at once.
 */
package app.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import util.JsonValueUtils;

/**
 * Synchronized json array wrapper
 */
public final class JsonArrayWrapper implements JsonArrayReader {

    /**
     * Held by reference and not copied, so any code that touches the field directly skips the
     * wrapper's lock.
     */
    public final JSONArray array;

    public JsonArrayWrapper(JSONArray array) {
        this.array = array;
    }

    @NonNull
    public static JsonArrayWrapper createEmpty() {
        return new JsonArrayWrapper(new JSONArray());
    }

    @Override
    @NonNull
    public synchronized String toIndentedString() {
        try {
            // JSONArray.toString(int) declares JSONException; any failure gives the empty-array
            // text instead.
            return array.toString(2);
        } catch (Exception e) {
            return "[]";
        }
    }

    @Override
    @Nullable
    public synchronized JsonObjectReader getValueAt(int index) {
        return JsonValueUtils.asJsonObject(unwrapAt(index), false);
    }

    @Override
    @Nullable
    public synchronized Double getDouble(int index) {
        return JsonValueUtils.asDouble(unwrapAt(index), null);
    }

    @Override
    @Nullable
    public synchronized Integer getInt(int index) {
        Integer integer = JsonValueUtils.asInteger(unwrapAt(index));
        return integer != null ? Integer.valueOf(integer.intValue()) : null;
    }

    @Override
    @NonNull
    public synchronized JSONArray getArray() {
        return this.array;
    }

    @Override
    @Nullable
    public synchronized String getString(int index) {
        return JsonValueUtils.asString(unwrapAt(index), null);
    }

    @Override
    public synchronized int hashCode() {
        // The hash comes from the compact JSON text, so it depends on element order.
        return toString().hashCode();
    }

    /**
     * Not synchronized itself; it is called from the synchronized methods, and from equals inside
     * its own synchronized block. opt returns null for an index outside 0..length()-1, so a bad
     * index gives null rather than an exception.
     */
    public Object unwrapAt(int index) {
        Object obj = array.opt(index);
        if (obj == null)
            return null;
        if (obj instanceof JSONObject)
            obj = new JsonObjectWrapper((JSONObject) obj);
        else if (obj instanceof JSONArray)
            obj = new JsonArrayWrapper((JSONArray) obj);
        return obj;
    }

    public synchronized boolean matchesAt(int index, @NonNull Object other) {
        Object value = unwrapAt(index);
        // When the caller passes a JsonScalar, the stored element is boxed with JsonValue.ofObject
        // so that both arguments to valuesEqual are JsonValue instances.
        if (other instanceof JsonScalar)
            value = JsonValue.ofObject(value);
        return JsonValueUtils.valuesEqual(other, value);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other)
            return true;
        if (other == null || JsonArrayWrapper.class != other.getClass())
            return false;
        JsonArrayWrapper that = (JsonArrayWrapper) other;
        // Elements are copied under this lock only, so the other wrapper's lock is never taken
        // while this one is held.
        Object[] items;
        synchronized (this) {
            items = new Object[length()];
            for (int i = 0; i < items.length; i++)
                items[i] = unwrapAt(i);
        }
        // that.length() and each later matchesAt call take the other wrapper's lock separately.
        if (items.length != that.length())
            return false;
        if (items.length == 0)
            return true;
        for (int i = 0; i < items.length; i++) {
            Object obj = items[i];
            // An element that unwraps to null makes the arrays unequal.
            if (obj == null || !that.matchesAt(i, obj))
                return false;
        }
        return true;
    }

    @Override
    public synchronized int length() {
        return array.length();
    }

    @Override
    @NonNull
    public synchronized String toString() {
        String str = array.toString();
        return str != null ? str : "[]";
    }

    /**
     * Not synchronized; addString and addObject call it while holding the lock. Reader types are
     * replaced by their underlying JSONObject or JSONArray, which is stored by reference, so the
     * array holds org.json containers rather than wrappers. It always returns true.
     */
    public boolean addValue(Object obj) {
        if (obj instanceof JsonObjectReader)
            obj = ((JsonObjectReader) obj).getObject();
        else if (obj instanceof JsonArrayReader)
            obj = ((JsonArrayReader) obj).getArray();
        this.array.put(obj);
        return true;
    }

    public synchronized boolean addString(@NonNull String str) {
        return addValue(str);
    }

    public synchronized boolean addObject(@NonNull JsonObjectReader object) {
        return addValue(object);
    }
}
