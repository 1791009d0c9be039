/*
 * Contract for reading and writing a JSON object. It covers typed getters with defaults, nested
 * array and object lookup, JsonValue lookup, a key list, puts, putAll, remove, a reparsed copy and
 * a difference against another object. JsonObjectWrapper is the implementation in this package.
 */
package app.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Read and write access to a json object
 */
public interface JsonObjectReader {

    @NonNull
    String toIndentedString();

    @NonNull
    JSONObject getObject();

    @NonNull
    JsonValue wrapAsValue();

    boolean has(@NonNull String key);

    int length();

    @NonNull
    JsonObjectWrapper difference(@NonNull JsonObjectReader other);

    @NonNull
    JsonObjectWrapper copy();

    @Nullable
    String getString(@NonNull final String key, @Nullable final String defaultValue);

    @Nullable
    Boolean getBoolean(@NonNull String key, @Nullable Boolean defaultValue);

    /**
     * Unlike the other typed getters, this one takes the default before the key.
     */
    @Nullable
    Integer getInt(@Nullable Integer defaultValue, @NonNull String key);

    @Nullable
    Long getLong(@NonNull String key, @Nullable Long defaultValue);

    @Nullable
    Double getDouble(@NonNull String key, @Nullable Double defaultValue);

    void putAll(@NonNull JsonObjectReader values);

    @Nullable
    JsonArrayReader getArray(@NonNull String key);

    @Nullable
    JsonValue getValue(@NonNull String key, boolean createIfMissing);

    @Nullable
    JsonObjectReader getNestedObject(@NonNull String key, boolean createIfMissing);

    /**
     * Raw list; the implementation fills it with the key strings.
     */
    @NonNull
    ArrayList keys();

    @NonNull
    String toString();

    /**
     * The object comes before the key here, while putValue and putString take the key first.
     */
    boolean putObject(@NonNull JsonObjectReader object, @NonNull String key);

    boolean putValue(@NonNull String key, @NonNull JsonScalar value);

    boolean putString(@NonNull String key, @NonNull String value);

    boolean remove(@NonNull String key);
}
