/* Stand-in for the emoji2 library's metadata reader (not served): the font data whose emoji table is read later. */
package androidx.emoji2.text;

import java.nio.ByteBuffer;

public final class m_2 {
    private m_2() {
    }

    public static Object a(ByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }
}
