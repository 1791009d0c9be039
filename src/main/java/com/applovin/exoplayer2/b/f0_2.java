/*
 * Packs a deferred call into a Runnable so it can be posted and run later, for example by a
 * Handler. The constructor stores a target, an argument and a kind number, and run() switches on
 * the kind to cast both operands and hand them to the matching method. Most kinds forward straight
 * away. Kinds 18, 21, 23 and 25 carry their own logic inline, updating player, audio-track, source
 * or date-field state. Callers such as g_2.a_2 pick the kind, so each kind's casts must match the
 * objects passed with it.
 */
package com.applovin.exoplayer2.b;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioTrack;
import android.net.Uri;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.aa_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.impl.a7_2;
import com.chartboost.sdk.impl.m9_2;
import com.chartboost.sdk.impl.o1_2;
import com.jalvolia.sdk.R;
import com.google.android.material.textfield.TextInputLayout;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.eb_2;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import l7.j0_2;

import u5.c1_2;
import u5.g1_2;
import u5.q1_2;
import u5.y0_2;

/**
 * Runs one of several deferred calls; {@code d} selects the call, {@code e} and {@code f} are its operands.
 */
public final class f0_2 implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 each have their own case, and any other value
     * falls into the default branch.
     */
    public final int d;
    public final Object e;
    public final Object f;

    /**
     * Arguments arrive as target, argument, kind, which is not the order of the fields d, e, f. A
     * kind whose casts do not fit e and f fails with ClassCastException only when run() executes,
     * not here.
     */
    public f0_2(Object target, Object argument, int kind) {
        this.d = kind;
        this.e = target;
        this.f = argument;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 0:
                g_2.a_2.d((g_2.a_2) e, (Exception) f);
                return;
            case 1:
                g_2.a_2.i((g_2.a_2) e, (com.applovin.exoplayer2.c.e_2) f);
                return;
            case 2:
                com.applovin.exoplayer2.m.n_2.a_2.d((com.applovin.exoplayer2.m.n_2.a_2) e, (Exception) f);
                return;
            case 3:
                com.applovin.impl.adview.l_2.e((com.applovin.impl.adview.l_2) e, (ComponentName) f);
                return;
            case 4:
                com.applovin.impl.adview.s_2.d((com.applovin.impl.adview.s_2) e, (Context) f);
                return;
            case 5:
                com.applovin.impl.privacy.a.c_2.h((com.applovin.impl.privacy.a.c_2) e, (Activity) f);
                return;
            case 6:
                AppLovinAdServiceImpl.a((AppLovinAdServiceImpl) e, (com.applovin.impl.adview.activity.b.a_2) f);
                return;
            case 7:
                aa_2.b((aa_2) e, (List) f);
                return;
            case 8:
                com.applovin.impl.sdk.m_2.a((com.applovin.impl.sdk.m_2) e, (Activity) f);
                return;
            case 9:
                com.applovin.impl.sdk.n_2.f((com.applovin.impl.sdk.n_2) e, (String) f);
                return;
            case 10:
                com.applovin.impl.sdk.nativeAd.e_2.c((com.applovin.impl.sdk.nativeAd.e_2) e, (AppLovinNativeAdImpl) f);
                return;
            case 11:
                com.applovin.impl.sdk.o_2.b((com.applovin.impl.sdk.o_2) e, (AppLovinBidTokenCollectionListener) f);
                return;
            case 12:
                // Operands are passed to l_2.c in reverse order: the argument f (the Uri) goes
                // first and the target e (the ImageView) second.
                ImageView imageView = (ImageView) e;
                com.applovin.impl.sdk.utils.l_2.c((Uri) f, imageView);
                return;
            case 13:
                com.applovin.impl.sdk.utils.m_2.q((AppLovinAdDisplayListener) e, (AppLovinAd) f);
                return;
            case 14:
                com.applovin.impl.sdk.utils.m_2.D((AppLovinAdVideoPlaybackListener) e, (AppLovinAd) f);
                return;
            case 15:
                a7_2.a((InterstitialCallback) e, (Interstitial) f);
                return;
            case 16:
                m9_2.b((RewardedCallback) e, (Rewarded) f);
                return;
            case 17:
                o1_2.b((BannerCallback) e, (Banner) f);
                return;
            case 18: {
                u5.b0_2 player = (u5.b0_2) e;
                u5.g0_2.d_2 data = (u5.g0_2.d_2) f;
                // Subtracts this update's count data.c from the pending count player.C, and the
                // rest of the update applies only once that count reaches zero. For example, C of
                // 3 with c of 2 leaves 1 and stops here, and a later update with c of 1 brings it
                // to 0.
                int remainingCallbacks = player.C - data.c;
                player.C = remainingCallbacks;

                // The D/E and F values are recorded even while the count is above zero, so earlier
                // partial updates carry into the call to x made by the last one.
                if (data.d) {
                    player.D = data.e;
                    player.E = true;
                }

                if (data.f) {
                    player.F = data.g;
                }

                if (remainingCallbacks == 0) {
                    q1_2 timeline = data.b.a;

                    // When the stored b0.a reports false from p() but the incoming timeline
                    // reports true, c0 and d0 are reset to -1 and 0.
                    if (!player.b0.a.p() && timeline.p()) {
                        player.c0 = -1;
                        player.d0 = 0L;
                    }

                    if (!timeline.p()) {
                        List timelines = Arrays.asList(((g1_2) timeline).p);
                        // Checks that the incoming g1_2 holds exactly one entry per element of
                        // player.n, because the loop below copies entry i into element i by index.
                        l7.a_2.e(timelines.size() == player.n.size());

                        for (int i = 0; i < timelines.size(); i++) {
                            ((u5.b0_2.d_2) player.n.get(i)).b = (q1_2) timelines.get(i);
                        }
                    }

                    // Long.MIN_VALUE + 1; this value reaches x unchanged whenever there is no
                    // position discontinuity.
                    long newPlayingPeriodDurationMs = -9223372036854775807L;

                    // A discontinuity counts only while E is set and either the period id b or the
                    // position d differs from the current b0 values b and r.
                    boolean positionDiscontinuity =
                            player.E && (!data.b.b.equals(player.b0.b) || data.b.d != player.b0.r);

                    if (player.E) {
                        if (positionDiscontinuity) {
                            if (!timeline.p() && !data.b.b.a()) {
                                c1_2 newPlaybackInfo = data.b;
                                v6.r_2 newMediaPeriodId = newPlaybackInfo.b;
                                Object obj = newMediaPeriodId.a;
                                q1_2.b_2 period = player.m;
                                timeline.g(obj, period);
                                // Fills player.m for the period key from the new timeline and adds
                                // its h to the new position d. For example, d of 5000 with h of
                                // 200 gives 5200.
                                newPlayingPeriodDurationMs = newPlaybackInfo.d + period.h;
                            } else {
                                newPlayingPeriodDurationMs = data.b.d;
                            }
                        }
                    }

                    // E is cleared before calling x, so the next batch of updates starts without a
                    // pending discontinuity.
                    player.E = false;
                    player.x(data.b, 1, player.F, positionDiscontinuity, player.D, newPlayingPeriodDurationMs);
                }
                return;
            }
            // Unpacks the Pair so its first element, cast to Integer, and its second element are
            // passed as two arguments to q on the outer instance's h.
            case 19:
                ((y0_2.a_2) e).this$0.h.q((Integer) ((Pair) f).first, (v6.s_2.b_2) ((Pair) f).second);
                return;
            case 20: {
                Exception exception = (Exception) f;
                int ignored = j0_2.a;
                ((w5.i_2.a_2) e).b.p(exception);
                return;
            }
            case 21: {
                AudioTrack audioTrack = (AudioTrack) e;
                l7.g_2 conditionVariable = (l7.g_2) f;
                // The try/finally ensures d() is called on f and the shared counter is decremented
                // even if flush or release throws.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    conditionVariable.d();
                    // The decrement and shutdown happen under the lock on w5.p_2.d0, so concurrent
                    // releases see one consistent count. When f0 drops from 1 to 0, e0 is shut
                    // down and set to null; a drop from 2 to 1 leaves it in place.
                    synchronized (w5.p_2.d0) {
                        if (--w5.p_2.f0 == 0) {
                            w5.p_2.e0.shutdown();
                            w5.p_2.e0 = null;
                        }
                    }
                }
                return;
            }
            case 22: {
                com.google.android.exoplayer2.drm.e_2.a_2 pending = (com.google.android.exoplayer2.drm.e_2.a_2) e;
                ((com.google.android.exoplayer2.drm.e_2) f).A(pending.a, pending.b);
                return;
            }
            case 23: {
                v6.y_2 player = (v6.y_2) e;
                a6.v_2 timeline = (a6.v_2) f;
                // When u is null the incoming timeline is kept as B. Otherwise B becomes a new
                // a6.v_2.b_2 built from Long.MIN_VALUE + 1, while C still takes the incoming
                // timeline's duration.
                player.B = player.u == null ? timeline : new a6.v_2.b_2(-9223372036854775807L);
                player.C = timeline.getDurationUs();
                boolean isNotSeekable = !player.I && timeline.getDurationUs() == -9223372036854775807L;
                player.D = isNotSeekable;
                player.E = isNotSeekable ? 7 : 1;
                long durationUs = player.C;
                boolean isSeekable = timeline.isSeekable();
                boolean isNotSeekable2 = player.D;
                ((v6.z_2) player.j).s(durationUs, isSeekable, isNotSeekable2);
                // l() runs only while y is false, after j has been given the new duration and
                // flags.
                if (!player.y) {
                    player.l();
                }
                return;
            }
            case 24: {
                y5.e_2 counters = (y5.e_2) f;
                int ignored = j0_2.a;
                ((m7.l_2.a_2) e).b.f(counters);
                return;
            }
            case 25: {
                com.google.android.material.datepicker.c_2 dateSelector = (com.google.android.material.datepicker.c_2) e;
                String textString = (String) f;
                TextInputLayout textInputLayout = dateSelector.d;
                Context context = textInputLayout.getContext();
                // Builds a three-line error: the invalid-format message, then the typed text in
                // the format-use message, then today's date formatted by e in the example message.
                String string = context.getString(R.string.mtrl_picker_invalid_format);
                // Spaces are replaced with char 160, the Unicode no-break space, so the typed text
                // and the example are not split across lines when the error wraps.
                String format = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), textString.replace(' ', (char) 160));
                Date today = new Date(com.google.android.material.datepicker.f0_2.h().getTimeInMillis());
                String format2 = String.format(context.getString(R.string.mtrl_picker_invalid_format_example), dateSelector.e.format(today).replace(' ', (char) 160));
                textInputLayout.setError(ah.a_2.j(string, "\n", format, "\n", format2));
                dateSelector.a();
                return;
            }
            case 26:
                com.inmobi.ads.controllers.a_2.c((com.inmobi.ads.controllers.a_2) e, (eb_2) f);
                return;
            case 27:
                com.inmobi.ads.controllers.b_2.a((com.inmobi.ads.controllers.b_2) e, (RelativeLayout) f);
                return;
            case 28:
                com.inmobi.ads.controllers.c_2.z((com.inmobi.ads.controllers.c_2) e, (AdMetaInfo) f);
                return;
            // Any kind outside 0 to 28 lands here, so e and f must then be an inmobi d_2 and an
            // AdMetaInfo.
            default:
                com.inmobi.ads.controllers.d_2.B((com.inmobi.ads.controllers.d_2) e, (AdMetaInfo) f);
                return;
        }
    }
}
