/* Stand-in for a renamed class of the media player that an ad SDK embeds (not served under this name, and the served player keeps these members private): only the members that media.factory names */
package media;

public class MediaItem implements media.Bundleable {
    public static final String FIELD_MEDIA_ID = "media_id";
    public static final String FIELD_REQUEST_METADATA = "request_metadata";
    public static final String FIELD_MEDIA_METADATA = "media_metadata";
    public static final String FIELD_CLIPPING_PROPERTIES = "clipping_properties";
    public static final String FIELD_LIVE_CONFIGURATION = "live_configuration";
    public final String mediaId;
    public final media.MediaItem.ClippingProperties clipping;
    public final Object localConfiguration;
    public final media.MediaItem.RequestMetadata requestMetadata;
    public final media.MediaMetadata metadata;
    public final media.MediaItem.LiveConfiguration liveConfiguration;
    public MediaItem(String mediaId, media.MediaItem.ClippingProperties clipping, Object localConfiguration, media.MediaItem.RequestMetadata requestMetadata, media.MediaMetadata metadata, media.MediaItem.LiveConfiguration liveConfiguration) { this.mediaId = mediaId; this.clipping = clipping; this.localConfiguration = localConfiguration; this.requestMetadata = requestMetadata; this.metadata = metadata; this.liveConfiguration = liveConfiguration; }
    public static class RequestMetadata implements media.Bundleable {
        public static final media.MediaItem.RequestMetadata DEFAULT = new media.MediaItem.RequestMetadata();
        public static final media.Bundleable.Creator CREATOR = bundle -> DEFAULT;
    }
    public static class LiveConfiguration implements media.Bundleable {
        public static final media.MediaItem.LiveConfiguration DEFAULT = new media.MediaItem.LiveConfiguration();
        public static final media.Bundleable.Creator CREATOR = bundle -> DEFAULT;
    }
    public static class ClippingProperties implements media.Bundleable {
        public static final media.MediaItem.ClippingProperties DEFAULT = new media.MediaItem.ClippingProperties();
    }
    public static class ClippingPropertiesHolder {
        public static final media.Bundleable.Creator CREATOR = bundle -> media.MediaItem.ClippingProperties.DEFAULT;
    }
}
