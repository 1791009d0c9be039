/* Stand-in for an obfuscated internal of the BidMachine SDK (its Google Ad Manager network) (not served): only the members that the project's merged dispatchers name; it does nothing */
package io.bidmachine.ads.networks.gam;

public class n_2 {
    public static void c(io.bidmachine.ads.networks.gam.n_2 a, android.app.Activity b, io.bidmachine.ads.networks.gam.o_2 c) {}
}
