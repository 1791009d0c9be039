/*
 * Stand-in for the emoji2 library's font-request loader (not served): the state the posted font load
 * reads; fetching the font is left to a subclass.
 */
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

public class l_2 {
    public abstract static class b_2 {
        public Context a;
        public final Object d = new Object();
        public LoaderCallback h;

        /** Fetches the font. */
        public abstract FontsContractCompat.FontInfo d();

        /** Releases what the fetch held. */
        public abstract void b();

        public interface LoaderCallback {
            void b(n_2 repo);

            void a(Throwable error);
        }
    }
}
