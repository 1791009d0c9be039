/* Stand-in for the Vungle SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.vungle.ads;

public class o1_2 {
}
