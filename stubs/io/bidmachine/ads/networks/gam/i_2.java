/* Stand-in for an obfuscated internal of the BidMachine SDK (its Google Ad Manager network) (not served): only the members that the project's merged dispatchers name; it does nothing */
package io.bidmachine.ads.networks.gam;

public class i_2 {
    public static void a(io.bidmachine.ads.networks.gam.i_2 a, android.content.Context b, io.bidmachine.ads.networks.gam.u_2 c) {}
}
