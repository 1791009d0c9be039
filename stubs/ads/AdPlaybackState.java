/* Stand-in for a renamed class of the media player that an ad SDK embeds (not served under this name): only the members that media.factory names */
package ads;

public class AdPlaybackState implements media.Bundleable {
    public static final ads.AdPlaybackState EMPTY = new ads.AdPlaybackState();
    public static final media.Bundleable.Creator CREATOR = bundle -> new ads.AdPlaybackState();
}
