/* Stand-in for a renamed class of the media player that an ad SDK embeds (not served under this name, and the served player keeps these members private): only the members that media.factory names */
package player;

public interface Restorable {
    public interface Creator {
        player.Restorable fromBundle(android.os.Bundle bundle);
    }
}
