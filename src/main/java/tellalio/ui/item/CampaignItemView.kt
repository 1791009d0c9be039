/*
 * Renders one campaign card. Assigning item clears the old content and rebuilds the background,
 * name, rounded icon, a points progress bar with its label, the click listeners and up to three
 * reward level rows. A null item leaves the card cleared. The type 0 listeners look up
 * onParentClicked and onButtonClicked when clicked, so callbacks set after the item still take
 * effect.
 */
package tellalio.ui.item

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.cashway.reward.R
import app.campaign.AppItem as AppCampaign
import com.fentavio.tellalio.ui.TellaLioActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import databinding.CampaignItemBinding
import graphics.gradientDrawable
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class CampaignItemView(
    context: TellaLioActivity
) : FrameLayout(context) {
    private val viewContext: Context = context

    // Callbacks
    var onParentClicked: ((campaignItem: AppCampaign) -> Unit)? = null
    var onButtonClicked: ((campaignItem: AppCampaign) -> Unit)? = null

    // Binding
    private val binding: CampaignItemBinding by lazy {
        CampaignItemBinding.inflate(LayoutInflater.from(viewContext))
    }

    /**
     * Fires on every assignment, even of the same object, so each set does a full reset and
     * rebuild.
     */
    var item: AppCampaign? by Delegates.observable<AppCampaign?>(null) { _, _, _ ->
        resetItem()
        item?.let { setupView(it) }
    }

    init {
        addView(
            binding.appContainer,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // Sends a tap on the progress area to the container only until an item is set, because
        // resetItem and setupView then replace this listener.
        binding.viewProgress.setOnClickListener { binding.appContainer.performClick() }
    }

    private fun resetItem() {
        binding.appNameText.text = ""
        binding.appIconImage.setImageDrawable(null)
        // Replaces the listener bound to the previous item, so a cleared card no longer reports
        // clicks for it.
        binding.viewProgress.setOnClickListener { }
        // Removes the last item's level rows, because setupLevelStatusHolder only adds rows and
        // they would otherwise pile up.
        binding.viewHolder.removeAllViews()
    }

    // Status holder
    private fun setupLevelStatusHolder(item: AppCampaign) {
        item.rewardItem?.currentReward?.let { currentConfig ->
            val configList = item.rewardConfigs
            val configIdx = configList.indexOf(currentConfig)
            // Shows the current level and at most the next two. With five configs and the current
            // one at index 3, getOrNull(5) is null, so only indices 3 and 4 are shown. A current
            // reward that is not in the list adds no rows.
            if (configIdx != -1) {
                listOfNotNull(
                    currentConfig,
                    configList.getOrNull(configIdx + 1),
                    configList.getOrNull(configIdx + 2)
                ).forEach {
                    binding.viewHolder.addView(
                        RewardLevelView(viewContext, it),
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
            }
        }
    }

    private fun setupView(item: AppCampaign) {
        with(binding) {
            // Setup app container background
            appContainer.background = gradientDrawable(
                colorArray = item.bgColors?.map { it.color }
                    ?: resources.getIntArray(R.array.apt_campaign_item).toList(),
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornerRadius = resources.getDimensionPixelSize(R.dimen.apt_item_bg_corner_radius)
            )

            // Setup app name text
            appNameText.text = item.appName

            // Setup app icon image
            Glide.with(this@CampaignItemView).load(item.iconImageUrl)
                .apply(
                    RequestOptions().transform(
                        RoundedCorners(
                            resources.getDimensionPixelSize(R.dimen.apt_item_icon_corner_radius)
                        )
                    )
                )
                .into(appIconImage)

            // Setup progress bar
            val rewardConfigs = item.rewardConfigs
            // The total of all level points is the denominator, so points of 10, 20 and 30 give
            // 60.
            val maxProgressValue = rewardConfigs.sumOf { it.points }.toLong()
            // Only levels before the current one count as achieved. With the current level at
            // index 2 of the list above, achieved is 10 + 20 = 30, giving 30 of 60. A missing
            // current reward, or one not in the list, gives 0.
            val progressData: Pair<Long, Long> = item.rewardItem
                ?.currentReward?.let { currentConfig ->
                val currentConfigIdx = rewardConfigs.indexOf(currentConfig)
                if (currentConfigIdx != -1) {
                    // Points of the levels before the current one
                    val achievedProgressValue = rewardConfigs
                        .slice(0 until currentConfigIdx).sumOf { it.points }.toLong()
                    achievedProgressValue to maxProgressValue
                } else {
                    0L to maxProgressValue
                }
            } ?: (0L to maxProgressValue)
            // The rounded percentage for 30 of 60 is 50, and a zero total gives 0 instead of
            // dividing by zero.
            progressBarNormal.progress =
                if (progressData.second == 0L) 0
                else ((progressData.first.toFloat() * 100f) / progressData.second.toFloat())
                    .roundToInt()
            tv.text = resources.getString(
                R.string.apt_reward_progress,
                progressData.first,
                progressData.second
            )

            // Setup callbacks
            appContainer.setOnClickListener(CampaignClickListener(this@CampaignItemView, item, 0))
            viewProgress.setOnClickListener(CampaignButtonClickListener(this@CampaignItemView, item, 0))

            // Setup rewards progress holder
            setupLevelStatusHolder(item)
        }
    }
}
