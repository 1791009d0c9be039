/*
 * Index-based typed access to a JSON array, plus its length, its underlying org.json array and an
 * indented text form; JsonArrayWrapper implements it.
 */
package app.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;

/**
 * Read-only view of a json array
 */
public interface JsonArrayReader {

    @NonNull
    String toIndentedString();

    @NonNull
    JSONArray getArray();

    @Nullable
    String getString(int index);
    @Nullable
    Double getDouble(int index);
    @Nullable
    Integer getInt(int index);

    @Nullable
    JsonObjectReader getValueAt(int index);

    int length();
}
