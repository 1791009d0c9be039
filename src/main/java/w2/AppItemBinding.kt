package w2

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

/** Views of an active app row (layout apt_active_app_item_view). */
class AppItemBinding(
    val viewRoot: RelativeLayout,
    val appName: TextView,
    val currentRewardInfo: TextView,
    val iconImage: ImageView,
    val playButton: View,
    val progressBar: ProgressBar,
    val progressText: TextView
)
