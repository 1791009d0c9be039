/* Stand-in for an obfuscated internal of the Vungle ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.vungle.ads.internal.downloader;

public class c_2 {
}
