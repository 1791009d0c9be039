/* Stand-in for a renamed class of the media player that an ad SDK embeds (not served under this name, and the served player keeps these members private): only the members that media.factory names */
package media;

public interface Bundleable {
    public interface Creator {
        media.Bundleable fromBundle(android.os.Bundle bundle);
    }
}
