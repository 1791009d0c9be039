/* Stand-in for a renamed class of the media player that an ad SDK embeds (not served under this name, and the served player keeps these members private): only the members that media.factory names */
package media;

public class MediaMetadata implements media.Bundleable {
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_ARTIST = "artist";
    public static final String FIELD_ALBUM_TITLE = "album_title";
    public static final String FIELD_ALBUM_ARTIST = "album_artist";
    public static final String FIELD_DISPLAY_TITLE = "display_title";
    public static final String FIELD_SUBTITLE = "subtitle";
    public static final String FIELD_DESCRIPTION = "description";
    public static final String FIELD_ARTWORK_DATA = "artwork_data";
    public static final String FIELD_ARTWORK_DATA_TYPE = "artwork_data_type";
    public static final String FIELD_ARTWORK_URI = "artwork_uri";
    public static final String FIELD_GENRE = "genre";
    public static final String FIELD_COMPOSER = "composer";
    public static final String FIELD_CONDUCTOR = "conductor";
    public static final String FIELD_WRITER = "writer";
    public static final String FIELD_LYRICIST = "lyricist";
    public static final String FIELD_DIRECTOR = "director";
    public static final String FIELD_EXTRAS = "extras";
    public static final String FIELD_USER_RATING = "user_rating";
    public static final String FIELD_OVERALL_RATING = "overall_rating";
    public static final String FIELD_TRACK_NUMBER = "track_number";
    public static final String FIELD_TOTAL_TRACK_COUNT = "total_track_count";
    public static final String FIELD_FOLDER_TYPE = "folder_type";
    public static final String FIELD_IS_PLAYABLE = "is_playable";
    public static final String FIELD_IS_BROWSABLE = "is_browsable";
    public static final String FIELD_YEAR = "year";
    public static final String FIELD_RECORDING_YEAR = "recording_year";
    public static final String FIELD_RELEASE_YEAR = "release_year";
    public static final String FIELD_MEDIA_TYPE = "media_type";
    public static final String FIELD_DISC_NUMBER = "disc_number";
    public static final String FIELD_TOTAL_DISC_COUNT = "total_disc_count";
    public static final String FIELD_DURATION = "duration";
    public static final String FIELD_ARTWORK_ID = "artwork_id";
    public static final String FIELD_STATUS = "status";
    public static final media.MediaMetadata EMPTY = new media.MediaMetadata(new media.MediaMetadata.Builder());
    public static final media.Bundleable.Creator CREATOR = bundle -> EMPTY;
    public final media.MediaMetadata.Builder values;
    public MediaMetadata(media.MediaMetadata.Builder builder) { this.values = builder; }
    public static class Builder {
        public CharSequence title;
        public CharSequence artist;
        public CharSequence albumTitle;
        public CharSequence albumArtist;
        public CharSequence displayTitle;
        public CharSequence subtitle;
        public CharSequence description;
        public CharSequence genre;
        public CharSequence composer;
        public CharSequence conductor;
        public CharSequence writer;
        public CharSequence lyricist;
        public CharSequence director;
        public byte[] artworkData;
        public Integer artworkDataType;
        public android.net.Uri artworkUri;
        public android.os.Bundle extras;
        public media.Rating userRating;
        public media.Rating overallRating;
        public Boolean isPlayable;
        public Boolean isBrowsable;
        public Integer trackNumber;
        public Integer totalTrackCount;
        public Integer folderType;
        public Integer year;
        public Integer recordingYear;
        public Integer releaseYear;
        public Integer mediaType;
        public Integer discNumber;
        public Integer totalDiscCount;
        public Integer durationMs;
        public Integer artworkId;
        public Integer status;
    }
}
