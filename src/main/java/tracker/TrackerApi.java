package tracker;

/** The tracker as its jobs see it. */
public interface TrackerApi {
}
