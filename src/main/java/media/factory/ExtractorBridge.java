/*
 * Packs many single-method callbacks into one object whose integer kind, fixed at construction,
 * picks the behaviour inside each method. Each method runs its own switch, so one kind value means
 * different things in different methods: kind 14 rebuilds clipping settings in fromBundle but
 * selects a list check in isValid(List). Several methods ignore kind entirely, among them the UUID
 * lookup, the first-frame notification, token delivery, createExtractorsFor and the reflective
 * constructor lookup. A kind not named in a given switch takes that method's default branch, so an
 * unexpected value never throws there and quietly takes the default path instead.
 */
package media.factory;

import extractor.ExtractorRegistry;
import extractor.MediaExtractor;
import app.util.MediaExtractorFactory;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.h_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.exoplayer2.v_2;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivAppearanceSetTransition;
import com.yandex.div2.DivAspect;
import com.yandex.div2.DivBlur;
import com.yandex.div2.DivBorder;
import com.yandex.div2.DivChangeBoundsTransition;
import com.yandex.div2.DivChangeBoundsTransitionTemplate;
import com.yandex.div2.DivChangeSetTransitionTemplate;
import com.yandex.div2.DivContainer;
import com.yandex.div2.DivContainerTemplate;
import com.yandex.div2.DivCornersRadius;
import com.yandex.div2.DivCornersRadiusTemplate;
import com.yandex.div2.DivCurrencyInputMask;
import com.yandex.div2.DivCurrencyInputMaskTemplate;
import com.yandex.div2.DivCustom;
import com.yandex.div2.DivCustomTemplate;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stream.PayloadReaderFactory;
import stream.StreamExtractor;

import util.Checks;
import listeners.ListenerHost;
import util.TimeOffset;
import util.ValueConsumer;

import player.MediaEntry;
import player.MediaTimeline;
import player.Playback;
import player.Restorable;

import collect.ArrayFixedList;
import collect.FixedList;

import video.FrameSize;

// One callback object for many interfaces; the behaviour is chosen by kind.
public final class ExtractorBridge implements g_2.a_2, h_2, l_2, Restorable.Creator, ListenerHost.ListenerCallback, ValueConsumer, ExtractorRegistry.ExtensionLoader.ConstructorProvider, MediaExtractorFactory, com.monetization.ads.exo.drm.m_2.c_2, INativeTokenGeneratorListener, ListValidator, ValueValidator {
    /**
     * Final, so an instance keeps one behaviour for its whole lifetime; the class offers no way to
     * change it after construction.
     */
    public final int kind;

    public ExtractorBridge(int kind) {
        this.kind = kind;
    }

    /**
     * Returns whatever the static call with this UUID returns, whatever the kind.
     */
    @Override
    public final com.monetization.ads.exo.drm.m_2 a(UUID uuid) {
        return com.monetization.ads.exo.drm.n_2.d(uuid);
    }

    /**
     * Any kind other than 5 and 18, including 0, casts to the same type as kind 18 and calls c; an
     * object of another type throws ClassCastException at the cast.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 5:
                ((com.applovin.exoplayer2.d.g_2.a_2) obj).hG();
                return;
            case 18:
                ((com.google.android.exoplayer2.drm.e_2.a_2) obj).b();
                return;
            default:
                ((com.google.android.exoplayer2.drm.e_2.a_2) obj).c();
                return;
        }
    }

    /**
     * Ignores both the URI and the map and delegates to createExtractorArray, so every URI gets
     * the same single-extractor setup.
     */
    @Override
    public final MediaExtractor[] createExtractorsFor(Uri uri, Map map) {
        return createExtractorArray();
    }

    /**
     * Builds a new one-element array holding a new StreamExtractor on each call, so callers never
     * share the array between calls.
     */
    public final MediaExtractor[] createExtractorArray() {
        MediaExtractor[] extractors = new MediaExtractor[1];
        TimeOffset timeOffset = new TimeOffset(0L);
        FixedList.Cursor cursor = FixedList.DEFAULT_CURSOR;
        ArrayFixedList emptyList = ArrayFixedList.EMPTY;
        // The payload reader factory is built over the shared ArrayFixedList.EMPTY constant.
        PayloadReaderFactory readerFactory = new PayloadReaderFactory(emptyList);
        extractors[0] = new StreamExtractor(timeOffset, readerFactory);
        return extractors;
    }

    /**
     * Kinds 6 and 7 have their own branches; every other kind, including 0, takes the default
     * call.
     */
    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (this.kind) {
            case 6:
                return com.applovin.exoplayer2.e.c.b_2.a();
            case 7:
                return com.applovin.exoplayer2.e.h.c_2.a();
            default:
                return com.applovin.exoplayer2.e.i.e_2.a();
        }
    }

    /**
     * Only kinds 1, 2, 3, 4, 9 and 10 have their own branches; any other kind, such as 0 or 5,
     * restores through v_2.
     */
    @Override
    public final g_2 fromBundle_2(Bundle bundle) {
        switch (this.kind) {
            case 1:
                return ab_2.c_2.a(bundle);
            case 2:
                return an.a_2.a(bundle);
            case 3:
                return com.applovin.exoplayer2.b.d_2.a(bundle);
            case 4:
                return ba_2.a_2.a(bundle);
            case 9:
                return com.applovin.exoplayer2.h.a.a_2.a_3.a(bundle);
            case 10:
                return o_2.a(bundle);
            default:
                return v_2.a(bundle);
        }
    }

    /**
     * Ignores kind; an object that is not a Playback.Listener throws ClassCastException.
     */
    @Override
    public final void invoke(Object obj) {
        ((Playback.Listener) obj).onRenderedFirstFrame();
    }

    /**
     * Each branch casts obj to the boxed type its check expects, so a mismatch such as an Integer
     * for kind 2 throws ClassCastException before any check runs. Kinds 0, 6 to 8 and 12 to 16
     * have their own branches in the List overload but fall to the String-casting default here.
     */
    @Override
    public final boolean isValid(Object obj) {
        switch (this.kind) {
            case 1:
                return DivAspect.b((Double) obj);
            case 2:
                return DivBlur.b((Long) obj);
            case 3:
                return DivBorder.a((Long) obj);
            case 4:
                return DivChangeBoundsTransition.d((Long) obj);
            case 5:
                return DivChangeBoundsTransitionTemplate.b((Long) obj);
            case 9:
                return DivContainer.f((Double) obj);
            case 10:
                return DivContainer.b((Long) obj);
            case 11:
                return DivContainer.d((String) obj);
            case 17:
                return DivContainerTemplate.b((Double) obj);
            case 18:
                return DivContainerTemplate.g((Long) obj);
            case 19:
                return DivCornersRadius.b((Long) obj);
            case 20:
                return DivCornersRadius.a((Long) obj);
            case 21:
                return DivCornersRadiusTemplate.e((Long) obj);
            case 22:
                return DivCornersRadiusTemplate.h((Long) obj);
            case 23:
                return DivCurrencyInputMask.b((String) obj);
            case 24:
                return DivCurrencyInputMaskTemplate.d((String) obj);
            case 25:
                return DivCustom.e((Long) obj);
            case 27:
                return DivCustom.j((Long) obj);
            case 28:
                return DivCustom.h((String) obj);
            default:
                return DivCustomTemplate.s((String) obj);
        }
    }

    /**
     * Passes the token to the static InMemoryTokenStorage.a call, whatever the kind.
     */
    @Override
    public final void onReady(String token) {
        InMemoryTokenStorage.a(token);
    }

    /**
     * All three branches make the same call with this, the URI and the map, so kind has no effect
     * on the result.
     */
    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (this.kind) {
            case 6:
                return b0_2.a(this, uri, map);
            case 7:
                return b0_2.a(this, uri, map);
            default:
                return b0_2.a(this, uri, map);
        }
    }

    @Override
    public final Restorable fromBundle(Bundle bundle) {
        int selected = this.kind;
        // Never reassigned, so it only serves as the false outcome of the end-position check
        // below.
        boolean rejected = false;
        switch (selected) {
            case 14:
                {
                    // The builder's fields are set one by one from the bundle, falling back to the
                    // matching field of ClippingConfig.DEFAULT, and then wrapped in
                    // ClippingProperties.
                    MediaEntry.ClippingConfig.Builder builder = new MediaEntry.ClippingConfig.Builder();
                    MediaEntry.ClippingConfig defaults = MediaEntry.ClippingConfig.DEFAULT;
                    long defaultStart = defaults.startPosition;
                    long start = bundle.getLong(MediaEntry.ClippingConfig.KEY_START_POSITION, defaultStart);
                    // A stored start of -5 makes this check receive false; an absent key uses the
                    // default start instead.
                    Checks.checkArgument(start >= 0L);
                    builder.startPosition = start;
                    long defaultEnd = defaults.endPosition;
                    long end = bundle.getLong(MediaEntry.ClippingConfig.KEY_END_POSITION, defaultEnd);
                    // Long.MIN_VALUE is accepted alongside non-negative ends. For an end of -1 the
                    // condition is false, the ternary yields rejected (false), and checkArgument
                    // receives false.
                    Checks.checkArgument(end == Long.MIN_VALUE || end >= 0L ? true : rejected);
                    builder.endPosition = end;
                    boolean defaultRelativeToLiveWindow = defaults.relativeToLiveWindow;
                    builder.relativeToLiveWindow = bundle.getBoolean(MediaEntry.ClippingConfig.KEY_RELATIVE_TO_LIVE_WINDOW, defaultRelativeToLiveWindow);
                    boolean defaultRelativeToDefaultPosition = defaults.relativeToDefaultPosition;
                    builder.relativeToDefaultPosition = bundle.getBoolean(MediaEntry.ClippingConfig.KEY_RELATIVE_TO_DEFAULT_POSITION, defaultRelativeToDefaultPosition);
                    boolean defaultStartsAtKeyFrame = defaults.startsAtKeyFrame;
                    builder.startsAtKeyFrame = bundle.getBoolean(MediaEntry.ClippingConfig.KEY_STARTS_AT_KEY_FRAME, defaultStartsAtKeyFrame);
                    return new MediaEntry.ClippingProperties(builder);
                }
            case 16:
                {
                    // A missing entry bundle yields MediaEntry.EMPTY rather than null, while a
                    // missing live-config bundle below leaves liveConfig null.
                    Bundle entryBundle = bundle.getBundle(MediaTimeline.Window.KEY_MEDIA_ENTRY);
                    MediaEntry mediaEntry = entryBundle != null ? (MediaEntry) MediaEntry.CREATOR.fromBundle(entryBundle) : MediaEntry.EMPTY;
                    // When a key is absent, the three time values and the duration all fall back
                    // to the same constant, not to 0.
                    long presentationStartMs = bundle.getLong(MediaTimeline.Window.KEY_PRESENTATION_START, -9223372036854775807L);
                    long windowStartMs = bundle.getLong(MediaTimeline.Window.KEY_WINDOW_START, -9223372036854775807L);
                    long epochOffsetMs = bundle.getLong(MediaTimeline.Window.KEY_EPOCH_OFFSET, -9223372036854775807L);
                    boolean seekable = bundle.getBoolean(MediaTimeline.Window.KEY_SEEKABLE, false);
                    boolean dynamic = bundle.getBoolean(MediaTimeline.Window.KEY_DYNAMIC, false);
                    Bundle liveBundle = bundle.getBundle(MediaTimeline.Window.KEY_LIVE_CONFIG);
                    MediaEntry.LiveConfig liveConfig = liveBundle != null ? (MediaEntry.LiveConfig) MediaEntry.LiveConfig.CREATOR.fromBundle(liveBundle) : null;
                    boolean placeholder = bundle.getBoolean(MediaTimeline.Window.KEY_PLACEHOLDER, false);
                    long defaultPosition = bundle.getLong(MediaTimeline.Window.KEY_DEFAULT_POSITION, 0L);
                    long duration = bundle.getLong(MediaTimeline.Window.KEY_DURATION, -9223372036854775807L);
                    int firstPeriodIndex = bundle.getInt(MediaTimeline.Window.KEY_FIRST_PERIOD_INDEX, 0);
                    int lastPeriodIndex = bundle.getInt(MediaTimeline.Window.KEY_LAST_PERIOD_INDEX, 0);
                    long positionInFirstPeriod = bundle.getLong(MediaTimeline.Window.KEY_POSITION_IN_FIRST_PERIOD, 0L);
                    MediaTimeline.Window window;
                    MediaTimeline.Window result = window = new MediaTimeline.Window();
                    // The call takes no placeholder flag, so it is written onto the same object
                    // right after set.
                    window.set(MediaTimeline.Window.SINGLE_WINDOW_UID, mediaEntry, null, presentationStartMs, windowStartMs, epochOffsetMs, seekable, dynamic, liveConfig, defaultPosition, duration, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriod);
                    result.isPlaceholder = placeholder;
                    return result;
                }
            default:
                {
                    // Missing keys give a 0 by 0 size with rotation 0 and a pixel ratio of 1.0.
                    int width = bundle.getInt(FrameSize.KEY_WIDTH, 0);
                    int height = bundle.getInt(FrameSize.KEY_HEIGHT, 0);
                    int rotation = bundle.getInt(FrameSize.KEY_ROTATION, 0);
                    float pixelRatio = bundle.getFloat(FrameSize.KEY_PIXEL_RATIO, 1.0F);
                    return new FrameSize(width, height, rotation, pixelRatio);
                }
        }
    }

    /**
     * Only kinds 0, 6, 7, 8 and 12 to 16 have their own branches; any other kind, including 26 or
     * anything above 28, goes to DivCustom.m.
     */
    @Override
    public final boolean isValid(List list) {
        switch (this.kind) {
            case 0:
                return DivAppearanceSetTransition.a(list);
            case 6:
                return DivChangeSetTransitionTemplate.a(list);
            case 7:
                return DivContainer.k(list);
            case 8:
                return DivContainer.m(list);
            case 12:
                return DivContainerTemplate.i(list);
            case 13:
                return DivContainerTemplate.d(list);
            case 14:
                return DivContainerTemplate.z(list);
            case 15:
                return DivContainerTemplate.s(list);
            case 16:
                return DivContainerTemplate.v(list);
            default:
                return DivCustom.m(list);
        }
    }

    /**
     * Ignores kind and returns either a constructor taking one primitive int or null when the
     * library reports itself unavailable. Class.forName, getMethod and invoke throw the declared
     * checked exceptions when the classes or the method cannot be reached, and do not return null.
     * Boolean.TRUE.equals also treats a null or non-Boolean result from isAvailable as
     * unavailable.
     */
    @Override
    public final Constructor loadConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        boolean available;
        Constructor constructor;
        int[] order = ExtractorRegistry.EXTRACTOR_ORDER;
        // The FLAC extension is used only when its library reports itself available.
        available = Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null));
        if (available) {
            // asSubclass throws ClassCastException if the loaded class is not a MediaExtractor,
            // and getConstructor requires a public constructor whose single parameter is a
            // primitive int.
            constructor = Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(MediaExtractor.class).getConstructor(Integer.TYPE);
        } else {
            constructor = null;
        }
        return constructor;
    }
}
