package w2

import android.widget.LinearLayout
import android.widget.TextView

/** Views of one reward level row (layout apt_level_status). */
class RewardLevelBinding(
    val viewRoot: LinearLayout,
    val levelStatus: TextView,
    val time: TextView,
    val level: TextView
)
