/*
 * Shows one campaign app entry as a card whose content is rebuilt each time `item` is assigned.
 * The layout is inflated lazily into a binding and attached once in `init`. Each assignment first
 * clears the text, the icon and the click listeners, then fills in the gradient background, the
 * name and a Glide-loaded rounded icon. Reward time, progress and the click handlers are filled in
 * only when the item has a `rewardItem`. The two callback properties are read when a click
 * happens, so they can be set before or after `item`.
 */
package tellalio.ui.item

import graphics.gradientDrawable
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.cashway.reward.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import app.campaign.AppItem
import w2.AppItemBinding

class ActiveAppItemView(context: Context) : FrameLayout(context) {

  private val binding: AppItemBinding by lazy {
    // The view is inflated without a parent, so the root's XML layout params are ignored;
    // `addView` in `init` supplies full width and content height instead.
    val viewRoot = LayoutInflater.from(context).inflate(R.layout.apt_active_app_item_view, null, false)
    AppItemBinding(
      viewRoot = viewRoot as RelativeLayout,
      appName = viewRoot.findRequiredView(R.id.apt_app_name_text),
      currentRewardInfo = viewRoot.findRequiredView(R.id.apt_current_reward_info),
      iconImage = viewRoot.findRequiredView(R.id.apt_icon_image),
      playButton = viewRoot.findRequiredView(R.id.apt_play_button),
      progressBar = viewRoot.findRequiredView(R.id.apt_progress_bar),
      progressText = viewRoot.findRequiredView(R.id.apt_progress_text)
    )
  }

  init {
    addView(
      binding.viewRoot,
      ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    )
    // This listener lasts only until the first assignment of `item`, because `resetViews` replaces
    // it.
    binding.playButton.setOnClickListener {
      item?.let { onButtonClicked?.invoke(it) }
    }
  }

  /**
   * Fires on every assignment, including a repeat of the same item. Assigning null only clears the
   * views.
   */
  var item: AppItem? by Delegates.observable(null) { _, _, _ ->
    resetViews()
    item?.also { setupView(it) }
  }

  var onParentClicked: ((AppItem) -> Unit)? = null
  var onButtonClicked: ((AppItem) -> Unit)? = null

  private fun resetViews() = with(binding) {
    appName.text = ""
    iconImage.setImageDrawable(null)
    currentRewardInfo.text = ""
    // Empty listeners drop the handlers bound to the previous item. `setupView` adds new ones only
    // when a `rewardItem` exists, so clicks on items without one do nothing.
    playButton.setOnClickListener { }
    viewRoot.setOnClickListener { }
  }

  private fun setupView(f: AppItem) = with(binding) {
    // Uses the item's own `bgColors` when present, otherwise the colour array from resources.
    viewRoot.background = gradientDrawable(
      colorArray = f.bgColors?.map { it.color }
        ?: resources.getIntArray(R.array.apt_campaign_item)
          .toList(),
      orientation = GradientDrawable.Orientation.TOP_BOTTOM,
      cornerRadius = resources.getDimensionPixelSize(R.dimen.apt_item_bg_corner_radius),
    )
    appName.text = f.appName
    Glide.with(this@ActiveAppItemView)
      .load(f.iconImageUrl)
      .apply(RequestOptions().transform(RoundedCorners(resources.getDimensionPixelSize(R.dimen.apt_item_icon_corner_radius))))
      .into(iconImage)
    f.rewardItem?.also { rewardItem ->
      val totalTime = rewardItem.totalTime
      // Splits `totalTime` into hours, minutes, seconds and milliseconds. For example, 3,723,456
      // ms leaves 123,456 ms after 1 hour, which gives 2 min, 3 s and 456 ms, shown as
      // "01:02:03.456". This text is later replaced by the current-reward string below.
      val hours = TimeUnit.MILLISECONDS.toHours(totalTime)
      val millis = totalTime - TimeUnit.HOURS.toMillis(hours)
      val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
      val seconds =
        TimeUnit.MILLISECONDS.toSeconds(millis - TimeUnit.MINUTES.toMillis(minutes))
      val mills =
        millis - TimeUnit.MINUTES.toMillis(minutes) - TimeUnit.SECONDS.toMillis(seconds)
      currentRewardInfo.text =
        String.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, mills)

      val currentReward = rewardItem.currentReward
      val gotRewardMinutes = TimeUnit.MILLISECONDS.toMinutes(currentReward?.millis ?: 0L)
      // Partial minutes are truncated and then raised to at least 1. For example, 30,000 ms gives
      // 0 minutes, which is shown as 1.
      val gotRewardMinutesSafe = if (gotRewardMinutes >= 1) gotRewardMinutes else 1L
      val totalReward = f.rewardConfigs.sumOf { it.points }.toLong()
      // Sums the points of the configs before the current reward, not including the current one;
      // `indexOf` matches by equality. With points [10, 20, 30] and the current reward at index 2,
      // this gives 30 of a total of 60, so progress is 50. A null or unmatched reward counts as 0.
      val gotReward = currentReward?.let {
        val gotRewardIndex = f.rewardConfigs.indexOf(it)
        if (gotRewardIndex != -1) {
          val list = f.rewardConfigs.subList(0, gotRewardIndex)
          var total = 0
          list.forEach { rewardConfig ->
            total += rewardConfig.points
          }
          total.toLong()
        } else {
          0L
        }
      } ?: 0L
      // When there are no configs, or they sum to zero points, progress is set to 0.
      progressBar.progress = if (totalReward > 0) ((100f * gotReward) / totalReward).roundToInt() else 0
      progressText.text = resources.getString(R.string.apt_reward_progress, gotReward, totalReward)
      currentRewardInfo.text = resources.getString(R.string.apt_current_reward_info, gotRewardMinutesSafe)
      viewRoot.setOnClickListener { onParentClicked?.invoke(f) }
      playButton.setOnClickListener { onButtonClicked?.invoke(f) }

    }
  }
}

// Looks up a required child view, failing the same way generated view bindings do.
internal fun <T : View> View.findRequiredView(id: Int): T =
  findViewById<T>(id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
