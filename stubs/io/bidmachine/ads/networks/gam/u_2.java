/* Stand-in for an obfuscated internal of the BidMachine SDK (its Google Ad Manager network) (not served): only the members that the project's merged dispatchers name; it does nothing */
package io.bidmachine.ads.networks.gam;

public class u_2 {
}
