/* Stand-in for an internal of the BidMachine SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package io.bidmachine;

public class b_2 {
    public static class d_2 {
        public static void b(io.bidmachine.utils.BMError error, io.bidmachine.AdProcessCallback callback) {}
        public static void a(io.bidmachine.utils.BMError error, io.bidmachine.AdProcessCallback callback) {}
    }
}
