/* Stand-in for a renamed class of the media player that an ad SDK embeds (not served under this name, and the served player keeps these members private): only the members that media.factory names */
package media;

public class PlaybackAds {
    public static class Builder implements media.Bundleable {
        public static final String FIELD_INDEX = "index";
        public static final String FIELD_POSITION_US = "position_us";
        public static final String FIELD_DURATION_US = "duration_us";
        public static final String FIELD_IS_LIVE = "is_live";
        public static final String FIELD_AD_PLAYBACK_STATE = "ad_playback_state";
        public Object id;
        public Object uid;
        public int index;
        public long positionUs;
        public long durationUs;
        public ads.AdPlaybackState adPlaybackState;
        public boolean isLive;
        public void init(Object id, Object uid, int index, long positionUs, long durationUs, ads.AdPlaybackState state, boolean isLive) { this.id = id; this.uid = uid; this.index = index; this.positionUs = positionUs; this.durationUs = durationUs; this.adPlaybackState = state; this.isLive = isLive; }
    }
}
