/* Stand-in for the emoji2 library's metadata repository (not served): the typeface and its metadata list. */
package androidx.emoji2.text;

import android.graphics.Typeface;

public class n_2 {
    public final Typeface typeface;
    public final Object metadata;

    public n_2(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
