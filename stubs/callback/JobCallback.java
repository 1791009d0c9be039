/* Stand-in for a renamed job runner of an ad SDK (not served under this name): only the members that the project's merged dispatchers name */
package callback;

public interface JobCallback {
}
