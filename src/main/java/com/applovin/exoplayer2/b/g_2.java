/*
 * Declares listener callbacks for decoder, format, error, position and silence-skipping events,
 * plus a nested dispatcher a_2 that delivers each event to one listener on the thread of a given
 * Handler. Each public method of a_2 posts a Runnable, either a lambda or an f0_2 of kind 0 or 1.
 * Apart from c(int, long, long), that Runnable calls a static entry point, which forwards to a
 * private instance method that invokes the listener. With no listener, the dispatcher holds no
 * handler and every public method does nothing.
 */
package com.applovin.exoplayer2.b;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.l.ai_2;

public interface g_2 {
    void A(boolean value);

    void a(int bufferSize, long bufferedPositionMs, long elapsedSinceLastFeedMs);

    void b(com.applovin.exoplayer2.v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 decoderReuseEvaluation);

    void b(Exception e);

    void b(String str, long initializedTimestampMs, long initializationDurationMs);

    void c(com.applovin.exoplayer2.c.e_2 decoderCounters);

    @Deprecated
    void c(com.applovin.exoplayer2.v_2 format);

    void c(Exception e);

    void d(com.applovin.exoplayer2.c.e_2 decoderCounters);

    void s(String str);

    void z(long positionUs);

    final class a_2 {
        /**
         * Handler that runs every callback; it is null exactly when the listener is null.
         */
        @Nullable
        private final Handler jS;
        @Nullable
        private final g_2 jT;

        public a_2(@Nullable Handler handler, @Nullable g_2 listener) {
            // The handler passes through checkNotNull only when the listener is non-null.
            // Otherwise it is dropped, so jS stays null and every post is skipped.
            this.jS = listener != null ? com.applovin.exoplayer2.l.a_2.checkNotNull(handler) : null;
            this.jT = listener;
        }

        public void D(boolean skipSilenceEnabled) {
            Handler handler = this.jS;
            if (handler != null) {
                handler.post(() -> c(this, skipSilenceEnabled));
            }
        }

        public void e(com.applovin.exoplayer2.c.e_2 decoderCounters) {
            Handler handler = this.jS;
            if (handler != null) {
                // Posts f0_2 kind 1, whose run() calls static i, which reaches the listener's
                // c(e_2).
                handler.post(new f0_2(this, decoderCounters, 1));
            }
        }

        public void e(Exception e) {
            Handler handler = this.jS;
            if (handler != null) {
                // Routes through static a and private f to the listener's c(Exception), whereas
                // d(Exception) below reaches b(Exception) instead.
                handler.post(() -> a(this, e));
            }
        }

        public void f(com.applovin.exoplayer2.c.e_2 decoderCounters) {
            // he() runs here on the caller's thread before posting, and private g(e_2) calls it
            // again on the handler's thread before the listener's d(e_2).
            decoderCounters.he();
            Handler handler = this.jS;
            if (handler != null) {
                handler.post(() -> f(this, decoderCounters));
            }
        }

        public void c(int bufferSize, long bufferedPositionMs, long elapsedSinceLastFeedMs) {
            Handler handler = this.jS;
            if (handler != null) {
                // The lambda calls private d(int, long, long) directly, without a static entry
                // point.
                handler.post(() -> d(bufferSize, bufferedPositionMs, elapsedSinceLastFeedMs));
            }
        }

        public void d(Exception e) {
            Handler handler = this.jS;
            if (handler != null) {
                // Posts f0_2 kind 0, which calls static d and then private g(Exception), ending in
                // the listener's b(Exception).
                handler.post(new f0_2(this, e, 0));
            }
        }

        public void c(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            Handler handler = this.jS;
            if (handler != null) {
                handler.post(() -> j(this, decoderName, initializedTimestampMs, initializationDurationMs));
            }
        }

        public void t(String str) {
            Handler handler = this.jS;
            if (handler != null) {
                handler.post(() -> b(this, str));
            }
        }

        public void C(long positionMs) {
            Handler handler = this.jS;
            if (handler != null) {
                // Goes through static e and private D(long) to end in the listener's z(long).
                handler.post(() -> e(this, positionMs));
            }
        }

        public void c(com.applovin.exoplayer2.v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 decoderReuseEvaluation) {
            Handler handler = this.jS;
            if (handler != null) {
                handler.post(() -> h(this, format, decoderReuseEvaluation));
            }
        }

        private void E(boolean skipSilenceEnabled) {
            ai_2.R(this.jT).A(skipSilenceEnabled);
        }

        private void f(Exception e) {
            ai_2.R(this.jT).c(e);
        }

        private void g(Exception e) {
            ai_2.R(this.jT).b(e);
        }

        private void d(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            ai_2.R(this.jT).b(decoderName, initializedTimestampMs, initializationDurationMs);
        }

        private void g(com.applovin.exoplayer2.c.e_2 decoderCounters) {
            decoderCounters.he();
            ai_2.R(this.jT).d(decoderCounters);
        }

        private void u(String decoderName) {
            ai_2.R(this.jT).s(decoderName);
        }

        private void D(long positionMs) {
            ai_2.R(this.jT).z(positionMs);
        }

        private void d(com.applovin.exoplayer2.v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 decoderReuseEvaluation) {
            ai_2.R(this.jT).c(format);
            // The listener receives the deprecated c(format) first, then b(format,
            // decoderReuseEvaluation), both for the same format.
            ai_2.R(this.jT).b(format, decoderReuseEvaluation);
        }

        private void d(int bufferSize, long bufferedPositionMs, long elapsedSinceLastFeedMs) {
            ai_2.R(this.jT).a(bufferSize, bufferedPositionMs, elapsedSinceLastFeedMs);
        }

        private void h(com.applovin.exoplayer2.c.e_2 decoderCounters) {
            ai_2.R(this.jT).c(decoderCounters);
        }

        // Entry points used by the runnables posted to the handler.

        public static void a(a_2 dispatcher, Exception e) {
            dispatcher.f(e);
        }

        public static void b(a_2 dispatcher, String decoderName) {
            dispatcher.u(decoderName);
        }

        public static void c(a_2 dispatcher, boolean skipSilenceEnabled) {
            dispatcher.E(skipSilenceEnabled);
        }

        public static void d(a_2 dispatcher, Exception e) {
            dispatcher.g(e);
        }

        public static void e(a_2 dispatcher, long positionMs) {
            dispatcher.D(positionMs);
        }

        public static void f(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 decoderCounters) {
            dispatcher.g(decoderCounters);
        }

        public static void h(a_2 dispatcher, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h_2 decoderReuseEvaluation) {
            dispatcher.d(format, decoderReuseEvaluation);
        }

        public static void i(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 decoderCounters) {
            dispatcher.h(decoderCounters);
        }

        public static void j(a_2 dispatcher, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            dispatcher.d(decoderName, initializedTimestampMs, initializationDurationMs);
        }
    }
}
