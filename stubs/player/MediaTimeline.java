/* Stand-in for a renamed class of the media player that an ad SDK embeds (not served under this name, and the served player keeps these members private): only the members that media.factory names */
package player;

public class MediaTimeline {
    public static class Window implements player.Restorable {
        public static final String KEY_MEDIA_ENTRY = "media_entry";
        public static final String KEY_PRESENTATION_START = "presentation_start";
        public static final String KEY_WINDOW_START = "window_start";
        public static final String KEY_EPOCH_OFFSET = "epoch_offset";
        public static final String KEY_SEEKABLE = "seekable";
        public static final String KEY_DYNAMIC = "dynamic";
        public static final String KEY_LIVE_CONFIG = "live_config";
        public static final String KEY_PLACEHOLDER = "placeholder";
        public static final String KEY_DEFAULT_POSITION = "default_position";
        public static final String KEY_DURATION = "duration";
        public static final String KEY_FIRST_PERIOD_INDEX = "first_period_index";
        public static final String KEY_LAST_PERIOD_INDEX = "last_period_index";
        public static final String KEY_POSITION_IN_FIRST_PERIOD = "position_in_first_period";
        public static final Object SINGLE_WINDOW_UID = new Object();
        public Object uid;
        public player.MediaEntry mediaEntry;
        public Object manifest;
        public long presentationStartTimeMs;
        public long windowStartTimeMs;
        public long elapsedRealtimeEpochOffsetMs;
        public boolean isSeekable;
        public boolean isDynamic;
        public player.MediaEntry.LiveConfig liveConfiguration;
        public long defaultPositionUs;
        public long durationUs;
        public int firstPeriodIndex;
        public int lastPeriodIndex;
        public long positionInFirstPeriodUs;
        public boolean isPlaceholder;
        public player.MediaTimeline.Window set(Object uid, player.MediaEntry mediaEntry, Object manifest, long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic, player.MediaEntry.LiveConfig liveConfiguration, long defaultPositionUs, long durationUs, int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) { this.uid = uid; this.mediaEntry = mediaEntry; this.manifest = manifest; this.presentationStartTimeMs = presentationStartTimeMs; this.windowStartTimeMs = windowStartTimeMs; this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs; this.isSeekable = isSeekable; this.isDynamic = isDynamic; this.liveConfiguration = liveConfiguration; this.defaultPositionUs = defaultPositionUs; this.durationUs = durationUs; this.firstPeriodIndex = firstPeriodIndex; this.lastPeriodIndex = lastPeriodIndex; this.positionInFirstPeriodUs = positionInFirstPeriodUs; isPlaceholder = false; return this; }
    }
}
