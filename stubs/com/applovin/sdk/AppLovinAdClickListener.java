/* Stand-in for the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
}
