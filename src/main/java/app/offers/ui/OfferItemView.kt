/*
 * Shows one offer as a card: a FrameLayout that inflates its layout once and redraws whenever
 * `item` is assigned. Each assignment first clears the text fields and the icon. For a non-null
 * item it then fills the gradient background, the name, the icon (loaded through Glide), the
 * reward texts and the description. Assigning null leaves those fields blank. The install button
 * passes the current item to `onButtonClicked`.
 */
package app.offers.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.cashway.reward.R
import app.campaign.AppItem
import com.bumptech.glide.Glide
import databinding.OfferItemBinding
import graphics.gradientDrawable
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class OfferItemView(private val context: Context) : FrameLayout(context) {
    /**
     * The layout is inflated with no parent, so the root's own layout attributes are not applied.
     * That is why `init` adds the root with explicit layout params.
     */
    private val binding: OfferItemBinding by lazy {
        OfferItemBinding.inflate(LayoutInflater.from(context), null, false)
    }

    /**
     * The observer runs after every assignment, including a repeat of the same item. Each
     * assignment therefore clears the views and, for a non-null item, starts a new icon load.
     */
    var item: AppItem? by Delegates.observable<AppItem?>(null) { _, _, _ ->
        // clear the previous item's content before showing the new one
        resetViews()
        item?.let {
            setupView(it)
        }
    }

    init {
        // Width fills the parent and height wraps the content.
        val layoutParams = ViewGroup.LayoutParams::class.java
            .getConstructor(Int::class.java, Int::class.java)
            .newInstance(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(binding.root, layoutParams)
        // When no item is set, the early return exits the lambda, so the callback is never invoked
        // with null.
        binding.installCta.setOnClickListener { onButtonClicked?.invoke(item ?: return@setOnClickListener) }
    }
    /**
     * The click listener reads this property at click time, so a callback assigned after
     * construction still takes effect.
     */
    var onButtonClicked: ((AppItem) -> Unit)? = null

    private fun resetViews() {
        binding.icon.setImageDrawable(null)
        binding.appName.text = ""
        binding.details.text = ""
        binding.initialReward.text = ""
        binding.initialRewardTime.text = ""
        binding.totalRewardInfo.text = ""
        binding.details.text = ""
    }

    private fun setupView(appItem: AppItem) {
        // Only a null `bgColors` falls back to the colour array from resources. An empty list is
        // passed to the gradient as it is.
        val gradientColors =
            appItem.bgColors?.map { it.color } ?: resources.getIntArray(R.array.apt_campaign_item).toList()

        binding.root.background = gradientDrawable(
            gradientColors,
            GradientDrawable.Orientation.TOP_BOTTOM,
            resources.getDimensionPixelSize(R.dimen.apt_item_bg_corner_radius),
        )
        binding.appName.text = appItem.appName

        Glide.with(this)
            .load(appItem.iconImageUrl)
            .apply(
                ImageRequestOptions()
                    .transform(
                        RoundedCorners(resources.getDimensionPixelSize(R.dimen.apt_item_icon_corner_radius))
                    )
            )
            .into(binding.icon)

        val rewardConfigs = appItem.rewardConfigs
        // With no reward configs the method returns here. The reward fields and the description
        // then stay empty from the reset.
        val initialRewardConfig = rewardConfigs.firstOrNull() ?: return

        val initialRewardTimeMinutes =
            TimeUnit.MILLISECONDS.toMinutes(initialRewardConfig.millis).let { if (it <= 0) 1L else it }

        // The total adds points from every config, for example 10 + 20 + 5 gives "35". Only the
        // first config's currency appears, and only in the initial reward text.
        val totalRewardPoints = rewardConfigs.sumOf { it.points }

        binding.initialReward.text = resources.getString(
            R.string.apt_initial_reward_info,
            initialRewardConfig.points,
            initialRewardConfig.currency
        )
        binding.initialRewardTime.text = resources.getString(R.string.apt_initial_reward_time, initialRewardTimeMinutes)

        binding.totalRewardInfo.text = totalRewardPoints.toString()

        binding.details.text = appItem.description
    }
}
