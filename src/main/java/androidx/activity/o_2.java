package androidx.activity;

import android.os.OutcomeReceiver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import survey.api.AppContextSource;
import survey.api.SettingsSource;

/**
 * Shared static holders (an obfuscated class of the app, not the AndroidX one). The survey SDK keeps
 * its app-context source (d) and its settings sources (e, f) here. Its helpers: the offer-wall URL's
 * signature hash (e) and the measurement API's outcome receiver (h).
 */
public final class o_2 {
    public static AppContextSource d;
    public static SettingsSource e;
    public static SettingsSource f;

    private o_2() {}

    /** Lower-case hex SHA-1 of the text's UTF-8 bytes (the offer-wall URL's signature). */
    public static String e(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An OutcomeReceiver that resumes the continuation with the platform's result or error. */
    public static <R, E extends Throwable> OutcomeReceiver<R, E> h(Continuation<? super R> continuation) {
        return new OutcomeReceiver<R, E>() {
            @Override
            public void onResult(R result) {
                continuation.resumeWith(result);
            }

            @Override
            public void onError(E error) {
                continuation.resumeWith(ResultKt.createFailure(error));
            }
        };
    }

    /** Called as the payout history's view model starts (pridaro/PridaRoViewModel); it keeps no state. */
    public static void c(int a, int b) {
    }
}
