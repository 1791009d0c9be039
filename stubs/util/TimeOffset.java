/* Stand-in for a renamed helper of the media player that an ad SDK embeds (not served under this name): only the members that media.factory names */
package util;

public class TimeOffset {
    public final long offsetUs;
    public TimeOffset(long offsetUs) { this.offsetUs = offsetUs; }
}
