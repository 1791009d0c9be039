/* Stand-in for a renamed class of the media player that an ad SDK embeds (not served under this name): only the members that media.factory names */
package selection;

public class TrackSelection implements media.Bundleable {
    public static final String FIELD_TRACK_GROUP = "track_group";
    public static final String FIELD_TRACKS = "tracks";
    public final playlist.PlaylistItem group;
    public final java.util.List<Integer> tracks;
    public TrackSelection(playlist.PlaylistItem group, java.util.List<Integer> tracks) { this.group = group; this.tracks = tracks; }
}
