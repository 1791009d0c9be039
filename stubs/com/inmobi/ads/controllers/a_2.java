/* Stand-in for the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.ads.controllers;

public class a_2 {
}
