package app.json;

/** A single json value (string, number, boolean, null) as the json wrappers store it. */
public interface JsonScalar {
}
