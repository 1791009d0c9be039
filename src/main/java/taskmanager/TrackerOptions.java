package taskmanager;

/** The tracker's options as its parts receive them: the task manager they run their work on. */
public interface TrackerOptions {
}
