/*
 * Contract for a reporting client that can close, flush and supply a UserProfile.
 */
package survey.api;

public interface Analytics {

    void close();

    UserProfile getInfo();

    void flush();
}
