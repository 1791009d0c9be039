package preferences;

/** A store of the tracker's preferences, which its components load from. */
public interface PreferenceSource {
}
