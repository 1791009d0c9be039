/* Stand-in for an internal of the BidMachine SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package io.bidmachine;

public class UserAgentProvider {
    public static void a(android.content.Context context) {}
}
