/*
 * Shows a list of discovery items in a RecyclerView using one of two row layouts, picked from each
 * item's own type value. Each bind fills the row from the item and from the setting config in
 * owConfig. The currency icon and name come from that config. Taps on a row's play and detail
 * buttons go to callbacks set from outside, with the bound position and the item at that index.
 * The list can be replaced or appended to inside a lock on the adapter. Exposure work goes to a
 * lazily built ExposureManager, which is handed this adapter's recyclerView and its current list.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.ow.R
import com.alrebex.ow.core.manager.ExposureManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.tools.OnSingleClickListener
import com.alrebex.ow.widget.CustomStyleTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.alrebex.rcommonlib.utils.DeviceUtil

/**
 * recyclerView is kept only for exposure tracking; binding takes each row's context from its
 * holder instead.
 */
class DiscoveryRecycleViewAdapter(
    private val owConfig: OWConfig,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built on the first call of any exposure method below, including onDestroy, so one instance
     * serves the whole adapter.
     */
    private val mExposureTaskManager by lazy { ExposureManager<DiscoveryItem>() }

    /**
     * setData replaces this reference with the caller's list rather than copying it. getData hands
     * the same object back, so changes made through either reference reach the adapter.
     */
    private var listData = mutableListOf<DiscoveryItem>()

    /**
     * Both callbacks stay null until set, and a tap is then ignored because of the safe call.
     */
    private var onItemPlayNowClickListener: ((Int, DiscoveryItem) -> Unit)? =null
    private var onItemToDetailClickListener: ((Int, DiscoveryItem) -> Unit)? =null

    fun setOnItemPlayNowClickListener(
        listener: (Int, DiscoveryItem) -> Unit
    ) {
        this.onItemPlayNowClickListener = listener
    }

    fun setOnItemToDetailClickListener(
        listener: (Int, DiscoveryItem) -> Unit
    ) {
        this.onItemToDetailClickListener = listener
    }

    /**
     * Caches the views of the time layout. The two reward texts are CustomStyleTextView so that
     * their reward numbers can carry bold and size spans.
     */
    class DiscoveryTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentImage: ImageView = itemView.findViewById(R.id.roulax_discovery_item_img)
        var title:TextView = itemView.findViewById(R.id.roulax_discovery_item_name)
        var totalRewardIcon:ImageView = itemView.findViewById(R.id.roulax_discovery_item_totalreward_icon)
        var totalRewardText:CustomStyleTextView = itemView.findViewById(R.id.roulax_discovery_item_totalreward_text)
        var desc:TextView = itemView.findViewById(R.id.roulax_discovery_item_desc)
        var currStepRewardIcon:ImageView = itemView.findViewById(R.id.roulax_item_currtask_reward_per_min_icon)
        var currStepRewardValueText:CustomStyleTextView = itemView.findViewById(R.id.roulax_item_currtask_reward_per_min_num)
        var currStepDescText:TextView = itemView.findViewById(R.id.roulax_item_currtask_reward_per_min_type)
        var playNameText:TextView = itemView.findViewById(R.id.roulax_item_currtask_playnow)
        var playButton: View = itemView.findViewById(R.id.roulax_discovery_task_reward)
        var playLoading: ImageView = itemView.findViewById(R.id.roulax_item_currtask_loading)
        var toDetailButton: ImageView = itemView.findViewById(R.id.roulax_discovery_item_todetail)
    }

    /**
     * Caches the views of the event layout, where the currency name and the reward number sit in
     * separate TextViews instead of one styled text.
     */
    class DiscoveryEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentImage: ImageView = itemView.findViewById(R.id.roulax_discovery_item_img)
        var title:TextView = itemView.findViewById(R.id.roulax_discovery_item_name_tv)
        var totalRewardIcon:ImageView = itemView.findViewById(R.id.roulax_discovery_item_coin_iv_2)
        var totalRewardType:TextView = itemView.findViewById(R.id.roulax_discovery_item_type_tv_1)
        var totalRewardNum:TextView = itemView.findViewById(R.id.roulax_discovery_item_totalreward_tv)
        var desc:TextView = itemView.findViewById(R.id.roulax_discovery_item_desc_tv)
        var currStepRewardIcon:ImageView = itemView.findViewById(R.id.roulax_discovery_item_coin_iv_1)
        var currStepRewardType:TextView = itemView.findViewById(R.id.roulax_discovery_item_type_tv_2)
        var currStepRewardNum:TextView = itemView.findViewById(R.id.roulax_discovery_item_per_min_tv)
        var currStepDescText:TextView = itemView.findViewById(R.id.roulax_discovery_item_task_desc_tv)
        var playButton: View = itemView.findViewById(R.id.roulax_discovery_item_btn)
        var playLoading: ImageView = itemView.findViewById(R.id.roulax_item_currtask_loading)
        var toDetailButton: ImageView = itemView.findViewById(R.id.roulax_discovery_item_todetail)
    }

    /**
     * viewType is the value getItemViewType read from the item, so an item typed 2 gets the event
     * layout and type 1 or any unknown value gets the time layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // 1: time based item, 2: event based item, anything else falls back to the time layout
        return when(viewType) {
            1 -> DiscoveryTimeViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.roulax_layout_item_discovery,
                    parent,
                    false
                )
            )

            2 -> DiscoveryEventViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.roulax_layout_item_discovery_event,
                    parent,
                    false
                )
            )
            else -> DiscoveryTimeViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.roulax_layout_item_discovery,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * The position given here is captured by the click listeners set during binding. They read
     * listData at that index when tapped, not at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val context = holder.itemView.context
        val item = listData[position]
        // onCreateViewHolder only builds these two holder types, so one branch always runs.
        if (holder is DiscoveryTimeViewHolder) {
            bindTimeViewHolder(context, item, position, holder);
        } else if(holder is DiscoveryEventViewHolder) {
            bindEventViewHolder(context, item, position, holder);
        }
    }

    private fun bindEventViewHolder(
        context: Context,
        item: DiscoveryItem,
        position: Int,
        holder: DiscoveryEventViewHolder
    ) {
        // The 15dp radius goes to the top-left and top-right corners only; the bottom corners get
        // 0. CenterCrop runs first, so rounding applies to the cropped image.
        val radius = DeviceUtil.dp2px(context, 15f).toFloat()
        Glide.with(context).
        load(item.getImageUrl()).
        apply(RequestOptions()
            .transform(
                CenterCrop(),
                GranularRoundedCorners(
                    radius,
                    radius,
                    0f,
                    0f
                )
            )
        )
            .into(holder.contentImage)
        holder.title.text = item.getTitle()

        val owSettingData = owConfig.getSettingConfig()
        // With no setting config, the icons and currency names are left unset and keep whatever
        // the reused row last showed.
        owSettingData?.let {
            Glide.with(context).load(it.getVcIcon()).into(holder.totalRewardIcon)
            Glide.with(context).load(it.getVcIcon()).into(holder.currStepRewardIcon)
            holder.totalRewardType.text = it.getVcName()
            holder.currStepRewardType.text = it.getVcName()
        }
        holder.desc.text = item.getDescription()

        // Only the first event task is shown. With an empty list, the step description and reward
        // number are not written.
        if(item.getEventTaskList().size > 0) {
            val currStep = item.getEventTaskList()[0]
            holder.currStepDescText.text = currStep.describe
            holder.currStepRewardNum.text = currStep.reward.toString()
        }

        // The template turns the total reward into text whatever its numeric type.
        holder.totalRewardNum.text = "${item.getTotalReward()}"

        // Clicks reuse the bound position and fetch the item from listData at click time.
        holder.playButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                onItemPlayNowClickListener?.invoke(position, listData[position])
            }
        })

        // Same pattern as the play button, but routed to the detail callback.
        holder.toDetailButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                onItemToDetailClickListener?.invoke(position, listData[position])
            }
        })
    }

    /**
     * Binds the time layout. It differs from the event bind in loading the image without crop or
     * corners and in putting the reward and currency into one styled text.
     */
    private fun bindTimeViewHolder(
        context: Context,
        item: DiscoveryItem,
        position: Int,
        holder: DiscoveryTimeViewHolder
    ) {
        // No transformation here, unlike the event row, so the image keeps Glide's default scaling
        // for the view.
        Glide.with(context).load(item.getImageUrl()).into(holder.contentImage)
        holder.title.text = item.getTitle()

        val owSettingData = owConfig.getSettingConfig()
        owSettingData?.let {
            Glide.with(context).load(it.getVcIcon()).into(holder.totalRewardIcon)
            Glide.with(context).load(it.getVcIcon()).into(holder.currStepRewardIcon)

            // roulax_up_to is formatted with the total reward and the currency name. The bold and
            // size spans are then applied to the reward number's text inside that string.
            holder.totalRewardText.setContent(
                String.format(
                    context.getString(R.string.roulax_up_to),
                    item.getTotalReward(),
                    it.getVcName()
                )
            )
                .applyBold("${item.getTotalReward()}")
                .applySizeSpan("${item.getTotalReward()}", 15, true, 11)
                .apply()
        }

        holder.desc.text = item.getDescription()

        // Only the first time task is shown. Its reward number and currency name are joined with a
        // space, and the reward number alone is then bolded and resized.
        if(item.getTimeTaskList().size > 0) {
            val currStep = item.getTimeTaskList()[0]
            holder.currStepRewardValueText.setContent(
                "${currStep.reward} ${owConfig.getSettingConfig()?.getVcName()}"
            ).applyBold("${currStep.reward}")
                .applySizeSpan("${currStep.reward}", 20, false, 12)
                .apply()
            // roulax_reward_in_mins is filled with the task's process value.
            holder.currStepDescText.text = String.format(
                context.getString(R.string.roulax_reward_in_mins),
                currStep.process
            )
        }

        holder.playButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                onItemPlayNowClickListener?.invoke(position, listData[position])
            }
        })

        holder.toDetailButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                onItemToDetailClickListener?.invoke(position, listData[position])
            }
        })
    }

    /**
     * Feeds onCreateViewHolder: 2 selects the event layout, and anything else the time layout.
     */
    override fun getItemViewType(position: Int): Int {
        return listData[position].getItemType()
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    fun getData(): MutableList<DiscoveryItem> {
        return listData
    }

    /**
     * Locks on the adapter so a replace cannot interleave with addData's read of the size and its
     * append. notifyDataSetChanged then rebinds every visible row.
     */
    fun setData(data: MutableList<DiscoveryItem>) {
        synchronized(this) {
            this.listData = data
            notifyDataSetChanged()
        }
    }

    fun addData(data: List<DiscoveryItem>) {
        synchronized(this) {
            // The size is read before addAll, so it is the index of the first appended row. An
            // empty list still triggers notifications with a count of 0.
            val position = listData.size
            listData.addAll(data)
            // The new rows are reported as inserted at the old end, and the range change then
            // covers the same rows; for 3 existing rows and 2 new ones both cover 3..4.
            notifyItemRangeInserted(position, data.size)
            notifyItemRangeChanged(position, data.size)
        }
    }

    /**
     * Both holder types get the same treatment: the loading image is made visible and
     * roulax_wall_loading_temp1 is started on it with a linear interpolator. Holders of any other
     * type are ignored.
     */
    fun showPlayLoading(context: Context, holder: RecyclerView.ViewHolder){
        if (holder is DiscoveryEventViewHolder) {
            holder.playLoading.visibility = View.VISIBLE
            val loadingView: View = holder.playLoading
            val operatingAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.roulax_wall_loading_temp1)
            val lin = LinearInterpolator()
            operatingAnim.interpolator = lin
            loadingView.startAnimation(operatingAnim)
        }

        if (holder is DiscoveryTimeViewHolder) {
            holder.playLoading.visibility = View.VISIBLE
            val loadingView: View = holder.playLoading
            val operatingAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.roulax_wall_loading_temp1)
            val lin = LinearInterpolator()
            operatingAnim.interpolator = lin
            loadingView.startAnimation(operatingAnim)
        }
    }

    /**
     * Undoes showPlayLoading. clearAnimation stops the running animation, and GONE also frees the
     * image's space in the layout.
     */
    fun closePlayLoading(holder: RecyclerView.ViewHolder) {
        if (holder is DiscoveryEventViewHolder) {
            holder.playLoading.clearAnimation()
            holder.playLoading.visibility = View.GONE
        }

        if (holder is DiscoveryTimeViewHolder) {
            holder.playLoading.clearAnimation()
            holder.playLoading.visibility = View.GONE
        }
    }

    /**
     * The listener is stored in the shared manager, creating it if needed.
     */
    fun setOnItemExposureListener(listener: ExposureManager.ExposureListener<DiscoveryItem>) {
        mExposureTaskManager.setListener(listener)
    }

    /**
     * Passes the current listData reference, so a later setData makes the next call track the new
     * list.
     */
    fun calculateExposure() {
        mExposureTaskManager.trackVisibleItems(recyclerView, listData)
    }

    /**
     * Calls cancelTimerTask on the shared manager and leaves the listener and the data untouched.
     */
    fun cancelExposureTask() {
        mExposureTaskManager.cancelTimerTask()
    }

    /**
     * Calls destroy on the manager; if no exposure method ran before, the lazy manager is first
     * created here.
     */
    fun onDestroy() {
        mExposureTaskManager.destroy()
    }

    /**
     * Only calls reset on the manager and does not track the visible rows itself.
     */
    fun reCalculateExposure() {
        mExposureTaskManager.reset()
    }

}
