// Stand-in for AndroidX core's font-file mapping as the emoji font loader names it: hands on to the
// served TypefaceCompatUtil.
package typeface

import android.content.Context
import android.net.Uri
import androidx.core.graphics.TypefaceCompatUtil
import java.nio.ByteBuffer

object TypefaceFileMapper {
    @JvmStatic
    fun mapFile(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)
}
