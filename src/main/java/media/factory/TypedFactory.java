/*
 * Implements a dozen unrelated callback and factory interfaces in one class, with the int fixed at
 * construction choosing which branch each method runs. Most methods pass their arguments straight
 * to a static helper, or cast the argument to a listener type and call it. The largest method,
 * fromBundle, rebuilds media objects from Bundle keys: track selections, playback and ad info,
 * ratings, media items, metadata and playlists. Absent nested bundles fall back to shared DEFAULT
 * or EMPTY instances. The selector is the only state, and it never changes after construction, so
 * the methods need no call order.
 */
package media.factory;

import extractor.Extractor;
import extractor.ExtractorsSupplier;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g.e.g_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.l.h_2;
import com.applovin.exoplayer2.l.p_2;
import com.monetization.ads.exo.drm.f_2;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory;
import com.yandex.div.internal.widget.tabs.MaxCardHeightCalculator;
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout;
import com.yandex.div2.ArrayVariableTemplate;
import com.yandex.mobile.ads.impl.cn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import util.BundleLists;
import util.HostEvent;
import listeners.ListenerHost;

import media.Bundleable;
import media.HeartRating;
import media.MediaItem;
import media.MediaMetadata;
import media.PercentageRating;
import media.PlaybackAds;
import media.Rating;
import media.StarRating;
import media.ThumbRating;

import events.EventListener;

import playlist.Playlist;
import playlist.PlaylistItem;

import ads.AdPlaybackState;

import text.StringFormat;

/**
 * One implementation shared by several small callbacks; {@code type} selects which one an instance stands for.
 */
public final class TypedFactory implements p_2.b_2, h_2, l_2, g_2.a_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.impl.sdk.d.e_2.a_2, Bundleable.Creator, ListenerHost.Listener, ExtractorsSupplier, cn, HeightCalculatorFactory, ValueValidator, ListenerHost.ListenerCallback {
    /**
     * Selector read by every switching method; values that match no case go to that method's
     * default branch. For example, in fromBundle 17 decodes a rating, 14 a media item, and an
     * unlisted value such as 0 a track selection.
     */
    public final int type;

    /**
     * Stores the selector; nothing else is set up, so an instance is ready for any call at once.
     */
    public TypedFactory(final int n) {
        this.type = n;
    }

    /**
     * Only n is kept; eventInfo and ex are not stored by this constructor.
     */
    public TypedFactory(final EventListener.EventInfo eventInfo, final Exception ex, final int n) {
        this.type = n;
    }

    /**
     * All three branches make the same call with this instance, the uri and the headers, so the
     * result is the same for every selector value.
     */
    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map responseHeaders) {
        switch (type) {
            case 3:
                return b0_2.a(this, uri, responseHeaders);
            case 5:
                return b0_2.a(this, uri, responseHeaders);
            default:
                return b0_2.a(this, uri, responseHeaders);
        }
    }

    /**
     * Selector 2 casts the argument to one callback type and calls hI; every other selector casts
     * it to f_2.a_2 and calls a. An argument of the other type throws ClassCastException.
     */
    @Override
    public void accept(final Object o) {
        switch (type) {
            case 2:
                ((com.applovin.exoplayer2.d.g_2.a_2)o).hI();
                return;
            default:
                ((f_2.a_2)o).a();
                return;
        }
    }

    /**
     * The uri and response headers are ignored; the extractors come from buildExtractors alone.
     */
    @Override
    public Extractor[] getExtractors(Uri uri, Map responseHeaders) {
        return buildExtractors();
    }

    /**
     * Builds a new one-element array holding a fresh AdtsExtractor on every call, so no two
     * callers share an extractor instance.
     */
    public Extractor[] buildExtractors() {
        return new Extractor[]{new adts.AdtsExtractor()};
    }

    /**
     * Selectors 3 and 5 each route to their own static factory; any other value uses b0_2.b.
     */
    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (this.type) {
            case 3:
                return com.applovin.exoplayer2.e.b.b_2.a();
            case 5:
                return com.applovin.exoplayer2.e.i.c_2.a();
            default:
                return b0_2.b();
        }
    }

    /**
     * Forwards all five ints unchanged and in order; the result does not depend on the selector.
     */
    @Override
    public boolean evaluate(final int n, final int n2, final int n3, final int n4, final int n5) {
        return com.applovin.exoplayer2.e.f.d_2.b(n, n2, n3, n4, n5);
    }

    /**
     * Checks 7, 8 and 9 first, then tests for anything other than 10. So selector 10 reaches the
     * final return, while a value such as 0 or 11 is decoded by m.b_2.
     */
    @Override
    public com.applovin.exoplayer2.g_2 fromBundle_2(final Bundle bundle) {
        final int type = this.type;
        if (type == 7) {
            return com.applovin.exoplayer2.h.a.a_2.a(bundle);
        }
        if (type == 8) {
            return ad_2.a(bundle);
        }
        if (type == 9) {
            return com.applovin.exoplayer2.i.a_2.a(bundle);
        }
        if (type != 10) {
            return com.applovin.exoplayer2.m.b_2.a(bundle);
        }
        return com.applovin.exoplayer2.j.i_2.a(bundle);
    }

    /**
     * Returns a new MaxCardHeightCalculator on every call, whatever the selector, wired to the
     * given container and the two tab callbacks.
     */
    @Override
    public ViewPagerFixedSizeLayout.HeightCalculator getCardHeightCalculator(final ViewGroup viewGroup, final HeightCalculatorFactory.MeasureTabHeightFn measureTabHeightFn, final HeightCalculatorFactory.GetTabCountFn getTabCountFn) {
        return new MaxCardHeightCalculator(viewGroup, measureTabHeightFn, getTabCountFn);
    }

    /**
     * The argument must be a Long; any other type throws ClassCastException before the helper
     * runs.
     */
    @Override
    public Object getUpdatedValue(final Object o) {
        return com.applovin.impl.sdk.d.g_2.a((Long)o);
    }

    /**
     * Selector 0 calls handleEvent on the listener; every other value calls handleDefaultEvent.
     */
    @Override
    public void invoke(final Object o) {
        switch (type) {
            case 0:
                ((EventListener)o).handleEvent();
                return;
            default:
                ((EventListener)o).handleDefaultEvent();
                return;
        }
    }

    /**
     * Casts the first argument and hands it, with the output sink, to a static helper; the
     * selector is not consulted.
     */
    @Override
    public void invoke(final Object o, final com.applovin.exoplayer2.l.m_2 outputSink) {
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2)o, outputSink);
    }

    /**
     * The argument must be a String; the validation itself is delegated to
     * ArrayVariableTemplate.a.
     */
    @Override
    public boolean isValid(final Object o) {
        return ArrayVariableTemplate.a((String)o);
    }

    @Override
    public void onHostEvent(final Object o, final HostEvent hostEvent) {
        final EventListener listener = (EventListener)o;
    }

    /**
     * Cases 14, 15, 17, 18 and 23 build specific types; every other selector falls to the default
     * block, which builds a TrackSelection.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (TypedFactory.this.type) {
            default: {
                // Calling getClass on the result makes a missing nested bundle or int array fail
                // at once with NullPointerException, rather than later inside the constructor.
                final Bundle bundle2 = bundle.getBundle(selection.TrackSelection.FIELD_TRACK_GROUP);
                bundle2.getClass();
                final PlaylistItem playlistItem = (PlaylistItem) PlaylistItem.CREATOR.fromBundle(bundle2);
                final int[] intArray = bundle.getIntArray(selection.TrackSelection.FIELD_TRACKS);
                intArray.getClass();
                // An empty tracks array becomes Collections.emptyList(); otherwise the list wraps
                // the whole array from 0 to its length. For example, {2, 5} gives a two-entry
                // list.
                final selection.TrackSelection trackSelection = new selection.TrackSelection(playlistItem, intArray.length == 0 ? Collections.emptyList() : new collect.IntArrays.IntList(intArray, 0, intArray.length));
                return trackSelection;
            }
            case 18: {
                // Missing keys fall back to index 0, the listed sentinel position, duration 0 and
                // not live.
                final int int1 = bundle.getInt(PlaybackAds.Builder.FIELD_INDEX, 0);
                final long long1 = bundle.getLong(PlaybackAds.Builder.FIELD_POSITION_US, -9223372036854775807L);
                final long long2 = bundle.getLong(PlaybackAds.Builder.FIELD_DURATION_US, 0L);
                final boolean boolean1 = bundle.getBoolean(PlaybackAds.Builder.FIELD_IS_LIVE, false);
                // Without a nested ad bundle the shared AdPlaybackState.EMPTY is used instead of
                // decoding one.
                final Bundle bundle3 = bundle.getBundle(PlaybackAds.Builder.FIELD_AD_PLAYBACK_STATE);
                AdPlaybackState adPlaybackState;
                if (bundle3 != null) {
                    adPlaybackState = (AdPlaybackState)AdPlaybackState.CREATOR.fromBundle(bundle3);
                }
                else {
                    adPlaybackState = AdPlaybackState.EMPTY;
                }
                // The builder is filled through init with null as its first two arguments, and the
                // builder itself is returned as the Bundleable.
                PlaybackAds.Builder builder = new PlaybackAds.Builder();
                builder.init(null, null, int1, long1, long2, adPlaybackState, boolean1);
                return builder;
            }
            case 17: {
                // The type key defaults to -1 when absent. 0 selects a heart rating, 1 a
                // percentage, 2 a star and 3 a thumb rating. Any other value, including the -1
                // default, throws IllegalArgumentException, for example "Unknown RatingType: -1".
                // The chosen creator reads the same outer bundle, not a nested one.
                final int int2 = bundle.getInt(Rating.FIELD_RATING_TYPE, -1);
                Rating rating;
                if (int2 != 0) {
                    if (int2 != 1) {
                        if (int2 != 2) {
                            if (int2 != 3) {
                                throw new IllegalArgumentException(StringFormat.concat("Unknown RatingType: ", int2));
                            }
                            rating = (Rating)ThumbRating.CREATOR.fromBundle(bundle);
                        }
                        else {
                            rating = (Rating)StarRating.CREATOR.fromBundle(bundle);
                        }
                    }
                    else {
                        rating = (Rating)PercentageRating.CREATOR.fromBundle(bundle);
                    }
                }
                else {
                    rating = (Rating)HeartRating.CREATOR.fromBundle(bundle);
                }
                return rating;
            }
            case 14: {
                // getString with a default returns that default when the key is missing or holds
                // null.
                final String string = bundle.getString(MediaItem.FIELD_MEDIA_ID, "");
                string.getClass();
                // Each of the four nested bundles is optional, and an absent one falls back to
                // that type's shared DEFAULT or EMPTY value. Clipping is decoded through
                // ClippingPropertiesHolder.CREATOR.
                final Bundle bundle4 = bundle.getBundle(MediaItem.FIELD_REQUEST_METADATA);
                MediaItem.RequestMetadata requestMetadata;
                if (bundle4 == null) {
                    requestMetadata = MediaItem.RequestMetadata.DEFAULT;
                }
                else {
                    requestMetadata = (MediaItem.RequestMetadata)MediaItem.RequestMetadata.CREATOR.fromBundle(bundle4);
                }
                final Bundle bundle5 = bundle.getBundle(MediaItem.FIELD_MEDIA_METADATA);
                MediaMetadata mediaMetadata;
                if (bundle5 == null) {
                    mediaMetadata = MediaMetadata.EMPTY;
                }
                else {
                    mediaMetadata = (MediaMetadata)MediaMetadata.CREATOR.fromBundle(bundle5);
                }
                final Bundle bundle6 = bundle.getBundle(MediaItem.FIELD_CLIPPING_PROPERTIES);
                MediaItem.ClippingProperties clippingProperties;
                if (bundle6 == null) {
                    clippingProperties = MediaItem.ClippingProperties.DEFAULT;
                }
                else {
                    clippingProperties = (MediaItem.ClippingProperties)MediaItem.ClippingPropertiesHolder.CREATOR.fromBundle(bundle6);
                }
                final Bundle bundle7 = bundle.getBundle(MediaItem.FIELD_LIVE_CONFIGURATION);
                MediaItem.LiveConfiguration liveConfiguration;
                if (bundle7 == null) {
                    liveConfiguration = MediaItem.LiveConfiguration.DEFAULT;
                }
                else {
                    liveConfiguration = (MediaItem.LiveConfiguration)MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle7);
                }
                // The third constructor argument is passed as null.
                return new MediaItem(string, clippingProperties, null, requestMetadata, mediaMetadata, liveConfiguration);
            }
            case 15: {
                final MediaMetadata.Builder builder2 = new MediaMetadata.Builder();
                // getCharSequence returns null for an absent key, so each unset text field stays
                // null on the builder.
                builder2.title = bundle.getCharSequence(MediaMetadata.FIELD_TITLE);
                builder2.artist = bundle.getCharSequence(MediaMetadata.FIELD_ARTIST);
                builder2.albumTitle = bundle.getCharSequence(MediaMetadata.FIELD_ALBUM_TITLE);
                builder2.albumArtist = bundle.getCharSequence(MediaMetadata.FIELD_ALBUM_ARTIST);
                builder2.displayTitle = bundle.getCharSequence(MediaMetadata.FIELD_DISPLAY_TITLE);
                builder2.subtitle = bundle.getCharSequence(MediaMetadata.FIELD_SUBTITLE);
                builder2.description = bundle.getCharSequence(MediaMetadata.FIELD_DESCRIPTION);
                // The artwork type is read only when its key exists, so an absent value stays null
                // instead of the 0 that getInt would return. The artwork bytes are cloned, so the
                // builder does not share its array with the bundle.
                final byte[] byteArray = bundle.getByteArray(MediaMetadata.FIELD_ARTWORK_DATA);
                final String field_ARTWORK_DATA_TYPE = MediaMetadata.FIELD_ARTWORK_DATA_TYPE;
                Integer value;
                if (bundle.containsKey(field_ARTWORK_DATA_TYPE)) {
                    value = bundle.getInt(field_ARTWORK_DATA_TYPE);
                }
                else {
                    value = null;
                }
                builder2.artworkData = byteArray != null ? (byte[]) byteArray.clone() : null;
                builder2.artworkDataType = value;
                builder2.artworkUri = (Uri)bundle.getParcelable(MediaMetadata.FIELD_ARTWORK_URI);
                builder2.genre = bundle.getCharSequence(MediaMetadata.FIELD_GENRE);
                builder2.composer = bundle.getCharSequence(MediaMetadata.FIELD_COMPOSER);
                builder2.conductor = bundle.getCharSequence(MediaMetadata.FIELD_CONDUCTOR);
                builder2.writer = bundle.getCharSequence(MediaMetadata.FIELD_WRITER);
                builder2.lyricist = bundle.getCharSequence(MediaMetadata.FIELD_LYRICIST);
                builder2.director = bundle.getCharSequence(MediaMetadata.FIELD_DIRECTOR);
                builder2.extras = bundle.getBundle(MediaMetadata.FIELD_EXTRAS);
                // A rating is decoded only when the key exists and holds a non-null nested bundle;
                // otherwise the builder's rating field is left as it was.
                final String field_USER_RATING = MediaMetadata.FIELD_USER_RATING;
                if (bundle.containsKey(field_USER_RATING)) {
                    final Bundle bundle8 = bundle.getBundle(field_USER_RATING);
                    if (bundle8 != null) {
                        builder2.userRating = (Rating)Rating.CREATOR.fromBundle(bundle8);
                    }
                }
                final String field_OVERALL_RATING = MediaMetadata.FIELD_OVERALL_RATING;
                if (bundle.containsKey(field_OVERALL_RATING)) {
                    final Bundle bundle9 = bundle.getBundle(field_OVERALL_RATING);
                    if (bundle9 != null) {
                        builder2.overallRating = (Rating)Rating.CREATOR.fromBundle(bundle9);
                    }
                }
                // Each numeric and boolean field is set only when its key exists, because getInt
                // and getBoolean return 0 or false for absent keys. This keeps the builder's own
                // defaults.
                final String field_TRACK_NUMBER = MediaMetadata.FIELD_TRACK_NUMBER;
                if (bundle.containsKey(field_TRACK_NUMBER)) {
                    builder2.trackNumber = bundle.getInt(field_TRACK_NUMBER);
                }
                final String field_TOTAL_TRACK_COUNT = MediaMetadata.FIELD_TOTAL_TRACK_COUNT;
                if (bundle.containsKey(field_TOTAL_TRACK_COUNT)) {
                    builder2.totalTrackCount = bundle.getInt(field_TOTAL_TRACK_COUNT);
                }
                final String field_FOLDER_TYPE = MediaMetadata.FIELD_FOLDER_TYPE;
                if (bundle.containsKey(field_FOLDER_TYPE)) {
                    builder2.folderType = bundle.getInt(field_FOLDER_TYPE);
                }
                final String field_IS_PLAYABLE = MediaMetadata.FIELD_IS_PLAYABLE;
                if (bundle.containsKey(field_IS_PLAYABLE)) {
                    builder2.isPlayable = bundle.getBoolean(field_IS_PLAYABLE);
                }
                final String field_IS_BROWSABLE = MediaMetadata.FIELD_IS_BROWSABLE;
                if (bundle.containsKey(field_IS_BROWSABLE)) {
                    builder2.isBrowsable = bundle.getBoolean(field_IS_BROWSABLE);
                }
                final String field_YEAR = MediaMetadata.FIELD_YEAR;
                if (bundle.containsKey(field_YEAR)) {
                    builder2.year = bundle.getInt(field_YEAR);
                }
                final String field_RECORDING_YEAR = MediaMetadata.FIELD_RECORDING_YEAR;
                if (bundle.containsKey(field_RECORDING_YEAR)) {
                    builder2.recordingYear = bundle.getInt(field_RECORDING_YEAR);
                }
                final String field_RELEASE_YEAR = MediaMetadata.FIELD_RELEASE_YEAR;
                if (bundle.containsKey(field_RELEASE_YEAR)) {
                    builder2.releaseYear = bundle.getInt(field_RELEASE_YEAR);
                }
                final String field_MEDIA_TYPE = MediaMetadata.FIELD_MEDIA_TYPE;
                if (bundle.containsKey(field_MEDIA_TYPE)) {
                    builder2.mediaType = bundle.getInt(field_MEDIA_TYPE);
                }
                final String field_DISC_NUMBER = MediaMetadata.FIELD_DISC_NUMBER;
                if (bundle.containsKey(field_DISC_NUMBER)) {
                    builder2.discNumber = bundle.getInt(field_DISC_NUMBER);
                }
                final String field_TOTAL_DISC_COUNT = MediaMetadata.FIELD_TOTAL_DISC_COUNT;
                if (bundle.containsKey(field_TOTAL_DISC_COUNT)) {
                    builder2.totalDiscCount = bundle.getInt(field_TOTAL_DISC_COUNT);
                }
                // Duration is stored with getInt, so the value must have been written as an int to
                // be found.
                final String field_DURATION = MediaMetadata.FIELD_DURATION;
                if (bundle.containsKey(field_DURATION)) {
                    builder2.durationMs = bundle.getInt(field_DURATION);
                }
                final String field_ARTWORK_ID = MediaMetadata.FIELD_ARTWORK_ID;
                if (bundle.containsKey(field_ARTWORK_ID)) {
                    builder2.artworkId = bundle.getInt(field_ARTWORK_ID);
                }
                final String field_STATUS = MediaMetadata.FIELD_STATUS;
                if (bundle.containsKey(field_STATUS)) {
                    builder2.status = bundle.getInt(field_STATUS);
                }
                // The metadata object is built from the filled builder once all optional fields
                // are set.
                return new MediaMetadata(builder2);
            }
            case 23: {
                // A missing item list yields an empty Playlist. Otherwise each bundle is turned
                // into a PlaylistItem by PlaylistItem.CREATOR and copied into an array in list
                // order.
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(Playlist.FIELD_ITEMS);
                Playlist playlist;
                if (parcelableArrayList == null) {
                    playlist = new Playlist();
                }
                else {
                    playlist = new Playlist((PlaylistItem[])BundleLists.fromBundleList(PlaylistItem.CREATOR, parcelableArrayList).toArray(new PlaylistItem[0]));
                }
                return playlist;
            }
        }
    }
}
