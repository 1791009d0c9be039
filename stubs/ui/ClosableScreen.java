/* Stand-in for a renamed part of an ad SDK's full-screen ad display (not served): only the members that the project's merged dispatchers name */
package ui;

public interface ClosableScreen {
    void close();
}
