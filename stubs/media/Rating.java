/* Stand-in for a renamed class of the media player that an ad SDK embeds (not served under this name, and the served player keeps these members private): only the members that media.factory names */
package media;

public abstract class Rating implements media.Bundleable {
    public static final String FIELD_RATING_TYPE = "rating_type";
    public static final media.Bundleable.Creator CREATOR = bundle -> new media.Bundleable.Creator[] {media.HeartRating.CREATOR, media.PercentageRating.CREATOR, media.StarRating.CREATOR, media.ThumbRating.CREATOR}[bundle.getInt(FIELD_RATING_TYPE)].fromBundle(bundle);
}
