package details

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.campaign.AppItem
import app.cashway.reward.R
import tellalio.ui.item.RewardLevelView

/** An active campaign's details: its name, description and reward levels, and a button to open it. */
class AppDetailsView(context: Context) : FrameLayout(context) {
    private val root = LayoutInflater.from(context).inflate(R.layout.apt_app_details_view, this, true)
    private val levels: LinearLayout = root.findViewById(R.id.apt_details_levels)

    fun setItem(item: AppItem) {
        root.findViewById<TextView>(R.id.apt_details_app_name).text = item.appName
        root.findViewById<TextView>(R.id.apt_details_description).text = item.description
        levels.removeAllViews()
        item.rewardConfigs.forEach {
            levels.addView(RewardLevelView(context, it), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    fun setOnButtonClicked(onClick: () -> Unit) {
        root.findViewById<Button>(R.id.apt_details_button).setOnClickListener { onClick() }
    }
}
