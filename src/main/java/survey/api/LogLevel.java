/*
 * Log levels, each carrying its lowercase label.
 */
package survey.api;

public enum LogLevel {
INFO("info"), DEBUG("debug"), ERROR("error"), FATAL("fatal"), WARNING("warning");
public final String label;
LogLevel(String level) {
label = level;
}
}
