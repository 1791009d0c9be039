// Stand-in for AndroidX core's typeface internals as the emoji font loader names them: hands on to the
// served TypefaceCompat.
package typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

object TypefaceFactory {
    val impl = Impl()

    class Impl {
        fun createFromFontInfo(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
            TypefaceCompat.createFromFontInfo(context, null, fonts, style)
    }
}
