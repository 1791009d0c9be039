/* Stand-in for a renamed class of the media player that an ad SDK embeds (not served under this name): only the members that media.factory names */
package playlist;

public class PlaylistItem implements media.Bundleable {
    public static final media.Bundleable.Creator CREATOR = bundle -> new playlist.PlaylistItem();
}
