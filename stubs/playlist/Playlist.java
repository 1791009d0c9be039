/* Stand-in for a renamed class of the media player that an ad SDK embeds (not served under this name): only the members that media.factory names */
package playlist;

public class Playlist implements media.Bundleable {
    public static final String FIELD_ITEMS = "items";
    public final playlist.PlaylistItem[] items;
    public Playlist(playlist.PlaylistItem... items) { this.items = items; }
}
