/* Stand-in for a renamed class of the media player that an ad SDK embeds (not served under this name, and the served player keeps these members private): only the members that media.factory names */
package player;

public class MediaEntry implements player.Restorable {
    public static final player.MediaEntry EMPTY = new player.MediaEntry();
    public static final player.Restorable.Creator CREATOR = bundle -> EMPTY;
    public static class LiveConfig implements player.Restorable {
        public static final player.Restorable.Creator CREATOR = bundle -> new player.MediaEntry.LiveConfig();
    }
    public static class ClippingConfig {
        public static final String KEY_START_POSITION = "start_position";
        public static final String KEY_END_POSITION = "end_position";
        public static final String KEY_RELATIVE_TO_LIVE_WINDOW = "relative_to_live_window";
        public static final String KEY_RELATIVE_TO_DEFAULT_POSITION = "relative_to_default_position";
        public static final String KEY_STARTS_AT_KEY_FRAME = "starts_at_key_frame";
        public static final player.MediaEntry.ClippingConfig DEFAULT = new player.MediaEntry.ClippingConfig();
        public long startPosition;
        public long endPosition = Long.MIN_VALUE;
        public boolean relativeToLiveWindow;
        public boolean relativeToDefaultPosition;
        public boolean startsAtKeyFrame;
        public static class Builder {
            public long startPosition;
            public long endPosition;
            public boolean relativeToLiveWindow;
            public boolean relativeToDefaultPosition;
            public boolean startsAtKeyFrame;
        }
    }
    public static class ClippingProperties extends player.MediaEntry.ClippingConfig implements player.Restorable {
        public ClippingProperties(player.MediaEntry.ClippingConfig.Builder builder) { startPosition = builder.startPosition; endPosition = builder.endPosition; relativeToLiveWindow = builder.relativeToLiveWindow; relativeToDefaultPosition = builder.relativeToDefaultPosition; startsAtKeyFrame = builder.startsAtKeyFrame; }
    }
}
