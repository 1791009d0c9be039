/*
 * Builds one friends page of the referral onboarding, showing three friend names and the
 * percentage earned at each of three levels. A subclass chooses the page through level. The
 * constructor inflates the layout, looks up every child view, and outside the editor preview fills
 * names, percentages and the title from the referral text and config. It then shows the block for
 * that level and every percent row up to it. Text, names and config are read lazily, so the
 * preview path never reads them.
 */
package referral.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.cashway.reward.R
import com.telnera.core.ui.views.ColorLinesTextView
import injection.requireComponent

abstract class FriendsLevelView constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle) {

    private val lazyText = lazy { context.requireComponent().getLocalRepository().text.referral }

    /**
     * Derived from text, so its first read also resolves lazyText.
     */
    private val lazyFriends = lazy { text.onboardingFriendsNames }

    private val lazyRefConfig = lazy { context.requireComponent().getLocalRepository().config.referral }

    private val text get() = lazyText.value
    private val friends get() = lazyFriends.value
    private val refConfig get() = lazyRefConfig.value

    /**
     * Read by the init block while the base constructor runs, so subclasses must return it from a
     * getter; a backing field would still be 0 there.
     */
    abstract val level: Int

    init {
        // Children are attached to this view, so the lookups below find them; a missing id throws
        // with its resource name.
        LayoutInflater.from(context).inflate(R.layout.view_referral_onboarding_friends, this)
        val level1FirstFriend = findViewOrThrow<TextView>(R.id.level1FirstFriend)
        val level1Layout = findViewOrThrow<LinearLayout>(R.id.level1Layout)
        val level1PercentFriendTextView = findViewOrThrow<TextView>(R.id.level1PercentFriendTextView)
        val level1PercentLayout = findViewOrThrow<LinearLayout>(R.id.level1PercentLayout)
        val level1PercentTextView = findViewOrThrow<TextView>(R.id.level1PercentTextView)
        val level2FirstFriend = findViewOrThrow<TextView>(R.id.level2FirstFriend)
        val level2Layout = findViewOrThrow<LinearLayout>(R.id.level2Layout)
        val level2PercentFriendTextView = findViewOrThrow<TextView>(R.id.level2PercentFriendTextView)
        val level2PercentLayout = findViewOrThrow<LinearLayout>(R.id.level2PercentLayout)
        val level2PercentTextView = findViewOrThrow<TextView>(R.id.level2PercentTextView)
        val level2SecondFriend = findViewOrThrow<TextView>(R.id.level2SecondFriend)
        val level3FirstFriend = findViewOrThrow<TextView>(R.id.level3FirstFriend)
        val level3Layout = findViewOrThrow<LinearLayout>(R.id.level3Layout)
        val level3PercentFriendTextView = findViewOrThrow<TextView>(R.id.level3PercentFriendTextView)
        val level3PercentLayout = findViewOrThrow<LinearLayout>(R.id.level3PercentLayout)
        val level3PercentTextView = findViewOrThrow<TextView>(R.id.level3PercentTextView)
        val level3SecondFriend = findViewOrThrow<TextView>(R.id.level3SecondFriend)
        val level3ThirdFriend = findViewOrThrow<TextView>(R.id.level3ThirdFriend)
        val payTitleTextView = findViewOrThrow<TextView>(R.id.payTitleTextView)
        val titleTextView = findViewOrThrow<ColorLinesTextView>(R.id.titleTextView)


        if (!isInEditMode) {
            val friends = friends
            // The name list needs at least three entries, even for level 1, because all three are
            // read.
            val friend1 = friends[0]
            val friend2 = friends[1]
            val friend3 = friends[2]
            val level = level

            // friend1 appears in all three level blocks, friend2 in levels 2 and 3, and friend3
            // only in level 3.
            level1FirstFriend.text = friend1
            level2FirstFriend.text = friend1
            level3FirstFriend.text = friend1

            level2SecondFriend.text = friend2
            level3SecondFriend.text = friend2

            level3ThirdFriend.text = friend3

            // onboardingEarnedByTitle is a format string that takes one argument, filled with the
            // friend of each percent row.
            level1PercentFriendTextView.text = text.onboardingEarnedByTitle.format(friend1)
            level2PercentFriendTextView.text = text.onboardingEarnedByTitle.format(friend2)
            level3PercentFriendTextView.text = text.onboardingEarnedByTitle.format(friend3)

            // Percent rows read config levels 0 to 2 in order, so levels needs at least three
            // entries; each shows the value's string form followed by %.
            level1PercentTextView.text = "${refConfig.levels[0].percent}%"
            level2PercentTextView.text = "${refConfig.levels[1].percent}%"
            level3PercentTextView.text = "${refConfig.levels[2].percent}%"

            payTitleTextView.text = text.onboardingWePayYouTitle
            // Level 1 names friend1, level 2 names friends one and two, and any other value uses
            // the third title with friends two and three.
            titleTextView.text = when (level) {
                1 -> text.onboardingFriendsTitle1.format(friend1)
                2 -> text.onboardingFriendsTitle2.format(friend1, friend2)
                else -> text.onboardingFriendsTitle3.format(friend2, friend3)
            }

            // For level 1, 2 or 3 exactly one block is visible; for any other value all three are
            // hidden.
            level1Layout.visibility = if (level == 1) VISIBLE else GONE
            level2Layout.visibility = if (level == 2) VISIBLE else GONE
            level3Layout.visibility = if (level == 3) VISIBLE else GONE

            // Percent rows add up by level: level 2 shows rows 1 and 2, level 3 shows all three,
            // and level 0 shows none.
            level1PercentLayout.visibility = if (level >= 1) VISIBLE else GONE
            level2PercentLayout.visibility = if (level >= 2) VISIBLE else GONE
            level3PercentLayout.visibility = if (level >= 3) VISIBLE else GONE
        }
    }
}
