/*
 * Holds one JSON value of any kind, classified by the integer codes that JsonTypes.typeOf returns.
 * ofObject normalises its input: Java null and type-2 values become JSONObject.NULL, and type-1
 * values are replaced by the shared invalidMarker. The constructor rejects Java null, so value is
 * never null. equals, hashCode and toString all branch on getType, which recomputes the code from
 * value on every call instead of storing it.
 */
package app.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import types.JsonTypes;
import util.JsonValueUtils;

/**
 * Wrapper object for a single json value, supports typing
 */

public final class JsonValue implements JsonScalar {

    public final Object value;

    /**
     * Object representation of json null
     */
    @NonNull
    public static final Object nullValue = JSONObject.NULL;

    /**
     * Object representation of an invalid json value
     */
    @NonNull
    public static final Object invalidMarker = new Object();

    /**
     * The constructor accepts any non-null object without classifying it; only ofObject applies
     * the type mapping.
     */
    public JsonValue(Object val) {
        if (val == null)
            throw new IllegalArgumentException("Argument cannot be null");
        this.value = val;
    }

    /**
     * @return Json value representation of the formal definition of null
     */
    @NonNull
    public static JsonValue ofNull() {
        return new JsonValue(nullValue);
    }

    @NonNull
    public static JsonValue ofInt(int theValue) {
        return new JsonValue(Integer.valueOf(theValue));
    }

    @NonNull
    public static JsonValue ofBoolean(boolean theValue) {
        return new JsonValue(Boolean.valueOf(theValue));
    }

    @NonNull
    public static JsonValue ofObject(@Nullable Object unknownObj) {

        // type 2 stands for null, type 1 for invalid
        int type = JsonTypes.typeOf(unknownObj);
        // So ofObject(null) returns a value holding JSONObject.NULL, and an unclassifiable object
        // is replaced by the single shared marker, which drops the original object.
        boolean shouldReturnNull = unknownObj == null || type == 2;

        if (shouldReturnNull)
            return ofNull();
        else {
            if (type != 1)
                return new JsonValue(unknownObj);
            else
                return new JsonValue(invalidMarker);
        }
    }

    /**
     * @return The json value as a json object
     */
    @NonNull
    public final JsonObjectReader toJsonNode() {
        // Passes true as the create flag, the same flag getNestedObject uses to create a missing
        // object.
        return JsonValueUtils.asJsonObject(value, true);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other)
            return true;
        if (other == null || JsonValue.class != other.getClass())
            return false;

        JsonValue that = (JsonValue) other;
        int thatType = that.getType();
        int thisType = getType();

        if (thatType != thisType)
            return false;

        // Values with code 1 or 2 are equal whenever their codes match, whatever object they hold.
        if (thisType == 1 || thisType == 2)
            return true;

        return JsonValueUtils.valuesEqual(value, that.value);
    }

    @Override
    @NonNull
    public final String toString() {
        int type = getType();
        // Invalid values print as "invalid" rather than the marker's default Object text.
        String strValue = type == 1 ? "invalid" : value.toString();
        return strValue;
    }

    @NonNull
    public final int getType() {
        return JsonTypes.typeOf(value);
    }

    @Override
    public final int hashCode() {
        int type = getType();
        String hashableString = type == 1 ? "invalid" : value.toString();
        // The type name is appended so that the same text under different type codes can hash
        // differently; all invalid values hash alike, which agrees with equals for code 1.
        hashableString += JsonTypes.typeName(type);
        return hashableString.hashCode();
    }

}
