/* Stand-in for a renamed class of the media player that an ad SDK embeds (not served under this name, and the served player keeps these members private): only the members that media.factory names */
package media;

public class PercentageRating extends media.Rating {
    public static final media.Bundleable.Creator CREATOR = bundle -> new media.PercentageRating();
}
