/* Stand-in for the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public String getMessage() {
        return null;
    }
}
