/*
 * Builds a fixed card for one reward level, showing its level number, its duration in minutes and
 * its points. The layout is inflated lazily into a binding, attached without layout params so
 * `FrameLayout`'s defaults apply, and filled once in the constructor. Nothing can be updated
 * afterwards; a different config needs a new view.
 */
package tellalio.ui.item

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.cashway.reward.R
import java.util.concurrent.TimeUnit
import app.campaign.RewardConfig
import w2.RewardLevelBinding

class RewardLevelView(
  context: Context,
  rewardConfig: RewardConfig
) : FrameLayout(context) {

  private val binding: RewardLevelBinding by lazy {
    val viewRoot = LayoutInflater.from(context).inflate(R.layout.apt_level_status, null, false)
    RewardLevelBinding(
      viewRoot = viewRoot as LinearLayout,
      levelStatus = viewRoot.findRequiredView(R.id.apt_level_status),
      time = viewRoot.findRequiredView(R.id.apt_level_time_text),
      level = viewRoot.findRequiredView(R.id.apt_level_view)
    )
  }

  init {
    addView(binding.viewRoot)
    binding.level.text = rewardConfig.level.toString()
    binding.time.text = resources.getString(
      R.string.apt_level_status_time, TimeUnit.MILLISECONDS.toMinutes(rewardConfig.millis)
    )
    binding.levelStatus.text = resources.getString(R.string.apt_level_status_point, rewardConfig.points)
  }
}
