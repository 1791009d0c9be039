/*
 * Stand-in for an obfuscated library holder class that the offer-wall SDK's parameter handlers
 * receive: field c holds the UrlBuilder they change.
 */
package androidx.viewpager2.widget;

public final class d_2 {

    public Object c;

    public d_2(Object c) {
        this.c = c;
    }
}
